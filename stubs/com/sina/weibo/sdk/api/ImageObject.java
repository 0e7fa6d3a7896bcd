package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for ImageObject of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class ImageObject extends BaseMediaObject {

	private Bitmap image;

	public void setImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
