/*
 * Shows Activity_Buy's list once data arrives. It ends refresh and load-more, hides the footer,
 * then creates and attaches a BuyListAdapter on the first run or notifies the existing adapter.
 */
package koc.closet.phone;

import android.view.View;

class BuyUpdater implements Runnable {
	final Activity_Buy activity;

	BuyUpdater(Activity_Buy activity) {
		this.activity = activity;
	}

	// 显示listview并刷新数据
	@Override
	public void run() {
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.footerView.setVisibility(View.GONE);

		if (activity.listView.getAdapter() == null) {
			activity.adapter = new BuyListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
