package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for WeiboShareSDK of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * Its IWeiboShareAPI finds no Weibo client: a share request reports false (not sent).
 */
public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return false;
			}

			@Override
			public int getWeiboAppSupportAPI() {
				return -1;
			}

			@Override
			public boolean sendRequest(BaseRequest request) {
				return false;
			}
		};
	}
}
