package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for BaseReq of the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry here
 * serves.
 */
public abstract class BaseReq {

	public String transaction;
}
