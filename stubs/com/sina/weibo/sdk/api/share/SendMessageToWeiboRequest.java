package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/**
 * Stand-in for SendMessageToWeiboRequest of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class SendMessageToWeiboRequest extends BaseRequest {

	public WeiboMessage message;
}
