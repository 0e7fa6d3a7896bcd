package com.sina.weibo.sdk.api;

/**
 * Stand-in for WeiboMessage of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class WeiboMessage {

	public BaseMediaObject mediaObject;
}
