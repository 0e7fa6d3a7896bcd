package koc.closet.phone;

import android.annotation.SuppressLint;

class BrandSeriesListUpdater implements Runnable {
	final Activity_BrandSeriesList activity;

	BrandSeriesListUpdater(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {

		// 如果没有adapter
		if (activity.gridView.getAdapter() == null) {
			// The scroll listener is attached only with the first adapter, so later runs just
			// notify.
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView
					.setOnScrollListener(activity.scrollListener);
		}
		// 有adapter，加入数据
		else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
