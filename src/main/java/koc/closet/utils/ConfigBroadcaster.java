/*
 * Sends a broadcast with action koc.closet.config.broadcast and no extras through the application
 * context, for receivers registered for that action.
 */
package koc.closet.utils;

import android.content.Intent;

class ConfigBroadcaster implements Runnable {

	final StateData		state;

	ConfigBroadcaster(StateData state2) {
		this.state=state2;
	}

	@Override
	public void run() {
		Intent tmpIntent = new Intent();
		tmpIntent.setAction("koc.closet.config.broadcast");
		this.state.appContext.sendBroadcast(tmpIntent);
	}

}
