package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WXMediaMessage of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no
 * registry here serves.
 */
public class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
