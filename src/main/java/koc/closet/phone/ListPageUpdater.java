package koc.closet.phone;

import java.util.List;

/**
 * Joins a page to a list on the UI thread, where the screen reads it, then runs the screen's
 * refresh.
 */
class ListPageUpdater implements Runnable {
	private final List list;
	private final List page;
	private final boolean atEnd;
	private final Runnable refresh;

	ListPageUpdater(List list, List page, boolean atEnd, Runnable refresh) {
		this.list = list;
		this.page = page;
		this.atEnd = atEnd;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		// An older page goes at the end; a newer page, or a posted comment, at the front.
		list.addAll(atEnd ? list.size() : 0, page);
		refresh.run();
	}
}
