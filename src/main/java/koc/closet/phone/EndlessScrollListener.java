/*
 * Loads the next batch of the star special list once the user has scrolled to the last row and the
 * scroll has come to rest.
 */
package koc.closet.phone;

import android.widget.AbsListView;

class EndlessScrollListener implements AbsListView.OnScrollListener {
	final Activity_StarSpecial activity;
	boolean atEnd;

	EndlessScrollListener(Activity_StarSpecial activity) {
		this.activity = activity;
		this.atEnd = false;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0)
			this.atEnd = true;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is the idle scroll state, and atEnd is cleared afterward so that each stop at
		// the end loads only once.
		if (this.atEnd && scrollState == 0) {
			this.activity.bindApplication();
			this.atEnd = false;
		}
	}
}
