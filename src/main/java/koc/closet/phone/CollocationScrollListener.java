/*
 * Reacts to scrolling of the collocation list. Reaching the end requests more items with
 * loadCollocations(true), touch or fling scrolling turns the adapter's compact mode on, and
 * headerView is shown once the first visible position passes 3.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import koc.common.PLA.LIB_MultiColumnListView;
import koc.common.PLA.PLA_AbsListView;

class CollocationScrollListener implements LIB_MultiColumnListView.ThisOnScrollListener {
	
	final Activity_Collocation collocation;
	
	CollocationScrollListener(Activity_Collocation collocation) {
		this.collocation = collocation;
	}

	@Override
	public void onLoadMore() {
		this.collocation.loadCollocations(true);
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// On idle, compact mode is turned off and the visible rows are drawn again with it
			// off.
			this.collocation.adapter.setCompact(false);
			this.collocation.adapter.notifyDataSetChanged();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.collocation.adapter.setCompact(true);
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			this.collocation.adapter.setCompact(true);
			break;
		}
	}

	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Shown from first visible position 4 onward, and hidden for positions 0 to 3.
		if (view.getFirstVisiblePosition() > 3) 
			this.collocation.headerView.setVisibility(View.VISIBLE);
		else 
			this.collocation.headerView.setVisibility(View.GONE);
	}

}
