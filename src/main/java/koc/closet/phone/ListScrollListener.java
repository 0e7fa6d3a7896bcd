/*
 * Drives paging and image loading for the home grid. Reaching the last item submits the activity's
 * refreshTask to the app executor. Scroll-state changes keep isScrolling in step, so image loads
 * can react to motion.
 */
package koc.closet.phone;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final Activity_Home activity;
	
	ListScrollListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滑到底部时加载更多
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			// With the first visible item at 8, 4 visible and 12 in total, the condition holds. It
			// holds on each onScroll call while the end stays visible, so the task can be
			// submitted many times.
			activity.app.executor.submit(activity.refreshTask);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.isScrolling = true;
			break;

		// isScrolling is true only while scrolling. On idle the grid is laid out and redrawn.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			activity.isScrolling = false;
			activity.gridView.requestLayout();
			activity.adapter.notifyDataSetChanged();
			break;

		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.isScrolling = true;
			break;
		}
	}

}
