package koc.closet.phone;

import java.util.List;

/**
 * Joins a page of contents to starList on the UI thread, where the list reads it, then shows them.
 */
class StarContentPageUpdater implements Runnable {
	final Fragment_Main_Star star;
	private final List page;
	private final boolean older;

	StarContentPageUpdater(Fragment_Main_Star star, List page, boolean older) {
		this.star = star;
		this.page = page;
		this.older = older;
	}

	@Override
	public void run() {
		// Older items go at the end, newer ones at the front.
		star.starList.addAll(older ? star.starList.size() : 0, page);
		star.retryTask.run();
	}
}
