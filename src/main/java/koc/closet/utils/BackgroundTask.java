/*
 * Runs ConfigLoader off the main thread, then posts state.refreshTask to the UI handler so the
 * refresh sees the loaded flags.
 */
package koc.closet.utils;

import android.os.AsyncTask;

class BackgroundTask extends AsyncTask<Void, Void, Void> {

	final StateData state;
	
	BackgroundTask(StateData state2) {
		this.state=state2;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return work(params);
	}
	protected Void work(Void... params) {
		new ConfigLoader(state).run();
		state.uiHandler.post(state.refreshTask);
		return null;
	}
}
