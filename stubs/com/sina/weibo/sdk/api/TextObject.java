package com.sina.weibo.sdk.api;

/**
 * Stand-in for TextObject of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class TextObject extends BaseMediaObject {

	public String text;
}
