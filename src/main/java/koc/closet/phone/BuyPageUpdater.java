package koc.closet.phone;

import java.util.List;

/**
 * Joins a page of the buy list to items on the UI thread, where the list reads it, then shows them.
 */
class BuyPageUpdater implements Runnable {
	final Activity_Buy activity;
	private final List page;
	private final boolean append;

	BuyPageUpdater(Activity_Buy activity, List page, boolean append) {
		this.activity = activity;
		this.page = page;
		this.append = append;
	}

	@Override
	public void run() {
		// An older page goes at the end, a newer one at the front.
		activity.items.addAll(append ? activity.items.size() : 0, page);
		activity.updater.run();
	}
}
