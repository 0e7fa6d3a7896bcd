package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for BaseRequest of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public abstract class BaseRequest {

	public String transaction;
}
