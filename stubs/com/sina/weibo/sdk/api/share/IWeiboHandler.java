package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for IWeiboHandler of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public interface IWeiboHandler {

	/** Marks the activity that takes share responses; none arrive here. */
	interface Response {
	}
}
