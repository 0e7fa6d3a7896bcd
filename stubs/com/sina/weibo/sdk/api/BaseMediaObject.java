package com.sina.weibo.sdk.api;

/**
 * Stand-in for BaseMediaObject of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public abstract class BaseMediaObject {
}
