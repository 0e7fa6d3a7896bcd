package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for IWXAPI of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry here
 * serves. WeChat is not installed here: registering and sending report false.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
