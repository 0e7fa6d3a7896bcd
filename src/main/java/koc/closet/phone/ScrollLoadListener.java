package koc.closet.phone;

import android.widget.AbsListView;

/**
 * Triggers the next page load once the list has been scrolled to its end and the scroll has come
 * to rest.
 */
class ScrollLoadListener implements AbsListView.OnScrollListener {
	final Activity_CommodityList list;

	/**
	 * 是否拉到了底部
	 */
	boolean atBottom;

	ScrollLoadListener(Activity_CommodityList list) {
		this.list = list;
		this.atBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This only records that the bottom was reached. The flag stays set until the next idle
		// state consumes it.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			atBottom = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			list.bindApplication();
			atBottom = false;
		}
	}
}
