package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WXImageObject of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no
 * registry here serves.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

	private String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
