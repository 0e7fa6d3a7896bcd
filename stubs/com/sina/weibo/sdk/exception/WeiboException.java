package com.sina.weibo.sdk.exception;

/**
 * Stand-in for WeiboException of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
