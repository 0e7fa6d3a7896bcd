package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for IWeiboShareAPI of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * The Weibo client is not installed here: nothing registers and no request is sent.
 */
public interface IWeiboShareAPI {

	boolean registerApp();

	/** The share API level of the installed Weibo client, -1 without one. */
	int getWeiboAppSupportAPI();

	boolean sendRequest(BaseRequest request);
}
