package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for StatService of the Tencent MTA analytics SDK, which no registry here serves.
 * Records nothing.
 */
public class StatService {

	public static void trackCustomEvent(Context context, String event, String... args) {
	}
}
