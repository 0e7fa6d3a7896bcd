package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for WeiboAuth of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * No sign-in reaches Weibo here, so the app key, redirect URL and scope are not kept.
 */
public class WeiboAuth {

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public static class AuthInfo {

		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		}
	}
}
