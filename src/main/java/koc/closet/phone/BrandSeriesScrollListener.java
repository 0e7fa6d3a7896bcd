/*
 * Drives paging and image refresh for the Activity_BrandSeriesList grid. Reaching the last item
 * submits the activity's loader to the app executor. The scroll state toggles the refreshing flag
 * that the adapter passes to image loads.
 */
package koc.closet.phone;

import android.widget.AbsListView;

class BrandSeriesScrollListener implements AbsListView.OnScrollListener {
	final Activity_BrandSeriesList activity;

	BrandSeriesScrollListener(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动到最底部
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			//Load More Data
			activity.app.executor.submit(activity.loader);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 暂停加载，刷新列表
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// When idle, refreshing clears and the grid binds its cells again with false.
			activity.refreshing = false;
			activity.adapter.notifyDataSetChanged();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.refreshing = true;
			break;
		}
	}
}
