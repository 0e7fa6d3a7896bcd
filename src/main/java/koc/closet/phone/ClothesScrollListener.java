/*
 * Tells the grid adapter whether the list is scrolling. When scrolling stops, it clears the flag
 * and refreshes the grid, so cells bound during scrolling are bound again.
 */
package koc.closet.phone;

import android.widget.AbsListView;

class ClothesScrollListener implements AbsListView.OnScrollListener {
	final Activity_ClothesList activity;
	
	ClothesScrollListener(Activity_ClothesList activityClothesList)
	{
		activity = activityClothesList;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		switch (arg1) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			activity.adapter.setScrolling(false);
			activity.adapter.notifyDataSetChanged();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Touch scrolling and flinging both set the flag.
			activity.adapter.setScrolling(true);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.adapter.setScrolling(true);
			break;
		default:
			break;
		}
	}
}
