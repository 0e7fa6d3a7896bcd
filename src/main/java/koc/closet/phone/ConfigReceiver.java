package koc.closet.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the config broadcast (koc.closet.config.broadcast) while the main screen lives.
 */
class ConfigReceiver extends BroadcastReceiver {

	final Activity_Main activity;

	ConfigReceiver(Activity_Main main) {
		activity = main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showUpdatePrompt();
	}
}
