package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for SsoHandler of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * Weibo is not reachable here: sign-in ends in the listener's onWeiboException.
 */
public class SsoHandler {

	public SsoHandler(Activity activity, WeiboAuth auth) {
	}

	public void authorize(WeiboAuthListener listener, String packageName) {
		listener.onWeiboException(new WeiboException("Weibo sign-in is not available here"));
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
