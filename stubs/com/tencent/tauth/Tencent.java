package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Tencent of the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * QQ is not reachable here: sign-in and a Qzone share end in the listener's onError.
 */
public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ sign-in is not available here", null));
		return -1;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(-1, "Qzone share not sent: QQ is not available here", null));
	}
}
