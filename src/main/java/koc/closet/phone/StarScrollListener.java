/*
 * Submits loadTask each time the last row is visible, and keeps activity.loaded true while the
 * list is touched or flung. When scrolling stops, it clears loaded and refreshes the rows.
 */
package koc.closet.phone;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class StarScrollListener implements OnScrollListener {

	final Activity_Star activity;

	StarScrollListener(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// onScroll fires repeatedly, so loadTask can be submitted many times at the bottom.
		// Example: first 20 with 5 visible of 25 submits. totalItemCount > 0 keeps an empty list,
		// where 0 + 0 == 0, from matching.
		if (visibleItemCount + firstVisibleItem == totalItemCount
				&& totalItemCount > 0) {
			activity.app.executor.submit(activity.loadTask);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			activity.loaded = false;
			// Rows rebind once scrolling stops, after loaded has been cleared.
			activity.adapter.notifyDataSetChanged();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.loaded = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			activity.loaded = true;
			break;
		default:
			break;
		}
	}

}
