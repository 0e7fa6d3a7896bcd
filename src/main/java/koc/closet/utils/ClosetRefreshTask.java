package koc.closet.utils;

import android.os.SystemClock;

/**
 * Background refresh of the service: every syncIntervalSeconds while it runs, ConfigLoader fetches the
 * server's tasks (data to sync, a new version), then ConfigBroadcaster announces the new config.
 */
class ClosetRefreshTask implements Runnable {

	final SyncService service;

	ClosetRefreshTask(SyncService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.running) {
			final StateData state = (StateData) service.getApplication();
			new ConfigLoader(state).run();
			state.uiHandler.post(state.refreshTask);
			SystemClock.sleep(service.syncIntervalSeconds * 1000L);
		}
	}
}
