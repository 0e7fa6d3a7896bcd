package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for SendMultiMessageToWeiboRequest of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class SendMultiMessageToWeiboRequest extends BaseRequest {

	public WeiboMultiMessage multiMessage;
}
