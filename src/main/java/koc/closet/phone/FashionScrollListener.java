/*
 * Drives paging and image loading from grid scrolling: reaching the last cell submits refreshTask,
 * and the scroll state sets hasMore.
 */
package koc.closet.phone;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FashionScrollListener implements OnScrollListener {
	final Activity_Fashion activity;
	
	FashionScrollListener(Activity_Fashion activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires on each scroll callback while the bottom is visible, so refreshTask can be
		// submitted many times. FashionLoader's flags make the extra runs return early.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			activity.app.executor.submit(activity.refreshTask);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Going idle clears hasMore and rebinds the rows, so images are requested again with
			// it set to false.
			activity.hasMore = false;
			activity.adapter.notifyDataSetChanged();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.hasMore = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			activity.hasMore = true;
			break;
		}
	}
}
