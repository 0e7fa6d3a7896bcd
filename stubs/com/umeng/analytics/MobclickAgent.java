package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for MobclickAgent of the Umeng analytics SDK, which no registry here serves.
 * Records nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
