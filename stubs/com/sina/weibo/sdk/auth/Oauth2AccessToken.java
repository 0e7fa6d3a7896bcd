package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

/**
 * Stand-in for Oauth2AccessToken of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class Oauth2AccessToken {

	private final String token;

	private long expiresTime;

	/** expiresIn is in seconds from now; empty or "0" leaves no expiry time. */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		if (!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0")) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		}
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
