/*
 * Fetches server flags via ClosetApi.getGtasks and, when flag is 0, copies sync and upgrade into
 * the shared state; a null reply or missing key leaves the fields not yet assigned unchanged.
 */
package koc.closet.utils;

import org.json.JSONObject;

class ConfigLoader implements Runnable {

	final StateData	state;
	
	ConfigLoader(StateData state) {
		this.state=state;
	}
	
	@Override
	public void run() {
		JSONObject tmpJSON;
		tmpJSON = ClosetApi.getGtasks(this.state.appContext);
		if (tmpJSON != null) {

			try {
				if (0 == tmpJSON.getInt("flag")) {
					state.needSync = tmpJSON.getBoolean("sync");
					state.hasUpdate = tmpJSON.getBoolean("upgrade");

				}
			} catch (Exception e) {}
		}
	}
	
}
