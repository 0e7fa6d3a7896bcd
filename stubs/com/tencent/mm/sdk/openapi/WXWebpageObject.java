package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WXWebpageObject of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no
 * registry here serves.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
