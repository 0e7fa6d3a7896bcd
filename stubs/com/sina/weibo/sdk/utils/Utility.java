package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for Utility of the Sina Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 */
public class Utility {

	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
