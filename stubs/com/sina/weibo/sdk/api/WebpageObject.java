package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for WebpageObject of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class WebpageObject extends BaseMediaObject {

	public String actionUrl;

	public String identify;

	public String title;

	public String description;

	public String defaultText;

	private Bitmap thumbImage;

	public void setThumbImage(Bitmap bitmap) {
		thumbImage = bitmap;
	}
}
