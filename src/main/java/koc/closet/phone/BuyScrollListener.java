/*
 * Connects the buy list's scroll events to Activity_Buy. Reaching the end asks the activity for
 * more data. States 1 and 2 mark the adapter as scrolling, while state 0 clears the flag and
 * rebinds the visible cells. emptyView is shown once the first visible position passes 3 and
 * hidden otherwise.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.PLA.LIB_MultiColumnListView;
import koc.common.PLA.PLA_AbsListView;

class BuyScrollListener implements LIB_MultiColumnListView.ThisOnScrollListener {

	final Activity_Buy activity;
	BuyScrollListener(Activity_Buy a){
		activity = a;
	}
	@Override
	public void onLoadMore() {
		// 加载更多数据
        activity.loadData(true);
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		switch (scrollState) {
        case 2:
            activity.adapter.setScrolling(true);
            break;
        case 0:
            //停止滚动时刷新列表
            activity.adapter.setScrolling(false);
            activity.adapter.notifyDataSetChanged();
            break;
        case 1:
            activity.adapter.setScrolling(true);
            break;
    }
	}

	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This reads the view's own first visible position, not the firstVisibleItem argument, so
		// emptyView appears from position 4 on.
		if(view.getFirstVisiblePosition() > 3){
			activity.emptyView.setVisibility(View.VISIBLE);
		}else{
			activity.emptyView.setVisibility(View.GONE);
		}
	}

}
