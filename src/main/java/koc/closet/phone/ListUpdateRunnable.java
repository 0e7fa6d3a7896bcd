/*
 * UI-thread step that appends the fetched items to the products list. It records the last item's
 * id as currentId, refreshes the adapter, and sets noMoreData when a page is empty or shorter than
 * 20 items.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.utils.CommonUtils;

class ListUpdateRunnable implements Runnable {
	Activity_CommodityList activity;

	ListUpdateRunnable(Activity_CommodityList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
		if (activity.items.length() == 0) {
			activity.noMoreData = true;
		} else {
			try {
				for (int m = 0; m < activity.items.length(); m++) {
					activity.products.add(activity.items.getJSONObject(m));
					// currentId becomes the next request's curid, so it must be the last item's
					// id.
					if (m == activity.items.length() - 1) {
						activity.currentId = activity.items.getJSONObject(m)
								.getInt("id");
					}
				}
			} catch (Exception ex) {
			}
			activity.adapter.notifyDataSetChanged();
			// A page of 20 items is treated as possibly not the last. For example, 20 items keep
			// paging open, while 19 end it.
			if (activity.items.length() < 20) {
				activity.noMoreData = true;
			}
			CommonUtils.showToast(activity.context,
					"点击单品进行 查看、购买");
		}
	}
}
