/*
 * Tells Activity_Match's adapter whether its list is moving: setChecked(true) for fling or touch
 * scroll, and on stop setChecked(false) followed by a refresh of the visible rows.
 */
package koc.closet.phone;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MatchScrollListener implements OnScrollListener {
	
	final Activity_Match activity;
	
	MatchScrollListener(Activity_Match match) {
		activity = match;
	}

	/**
	 * Scroll positions are ignored; only scroll state changes matter here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Cleared before notifying, so visible cells reload with checked false.
			activity.adapter.setChecked(false);
			activity.adapter.notifyDataSetChanged();
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.adapter.setChecked(true);
			break;
		default:
			break;
		}
	}
}
