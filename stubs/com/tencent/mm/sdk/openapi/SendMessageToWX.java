package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for SendMessageToWX of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no
 * registry here serves.
 */
public class SendMessageToWX {

	public static class Req extends BaseReq {

		public WXMediaMessage message;

		public int scene;
	}
}
