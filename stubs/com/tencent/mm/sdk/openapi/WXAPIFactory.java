package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for WXAPIFactory of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry
 * here serves. Its IWXAPI finds no WeChat: nothing registers and no request is sent.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
