package koc.closet.phone;

import java.util.List;

/**
 * Joins comments to commentsData on the UI thread, where the list reads it, then shows them.
 */
class CommentPageUpdater implements Runnable {

	final Activity_StarContentInfo activity;

	private final List page;

	private final boolean first;

	CommentPageUpdater(Activity_StarContentInfo activity, List page, boolean first) {
		this.activity = activity;
		this.page = page;
		this.first = first;
	}

	@Override
	public void run() {
		// A posted comment goes on top, a loaded page below the comments shown.
		activity.commentsData.addAll(first ? 0 : activity.commentsData.size(), page);
		activity.scrollTask.run();
	}

}
