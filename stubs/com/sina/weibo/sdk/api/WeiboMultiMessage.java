package com.sina.weibo.sdk.api;

/**
 * Stand-in for WeiboMultiMessage of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class WeiboMultiMessage {

	public TextObject textObject;

	public ImageObject imageObject;

	public BaseMediaObject mediaObject;
}
