/*
 * Connects the fragment's two-column list to its data and views. A push past the end loads the
 * next page through loadItems(true). Scroll-state changes switch the adapter's scrolling flag, and
 * each scroll shows or hides the fragment's top bar. The list itself calls onLoadMore only once
 * until its stopLoadMore is called, so the fragment must call that after each load.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import koc.common.PLA.LIB_MultiColumnListView;
import koc.common.PLA.PLA_AbsListView;

class ShowcaseScrollListener implements LIB_MultiColumnListView.ThisOnScrollListener {
	final ShowcaseFragment outerThis;

	ShowcaseScrollListener(ShowcaseFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onLoadMore() {
		// The true argument is passed through unchanged to the fragment's loader.
		outerThis.loadItems(true);
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Clears the flag before notifying, so visible rows rebind with scrolling false.
			outerThis.adapter.setScrolling(false);

			outerThis.adapter.notifyDataSetChanged();
			break;
		// Fling and touch scroll both set the flag; only IDLE clears it and refreshes the rows.
		case OnScrollListener.SCROLL_STATE_FLING:
			outerThis.adapter.setScrolling(true);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			outerThis.adapter.setScrolling(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The top bar shows once the first visible position is 4 or more.
		if (view.getFirstVisiblePosition() > 3) {
			outerThis.topBar.setVisibility(View.VISIBLE);
		} else {
			outerThis.topBar.setVisibility(View.GONE);
		}
	}

}
