/*
 * Tells the match grid adapter whether the grid is moving, so its loadImage calls receive the
 * right scrolling flag.
 */
package koc.closet.phone;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MatchFragmentScrollListener implements OnScrollListener {
	final MatchFragment outerThis;

	MatchFragmentScrollListener(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			outerThis.adapter.setScrolling(false);

			// Rebinding after the grid settles lets visible cells call loadImage again with
			// scrolling false.
			outerThis.adapter.notifyDataSetChanged();
			break;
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
}
