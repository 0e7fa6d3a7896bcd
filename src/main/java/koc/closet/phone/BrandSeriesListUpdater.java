package koc.closet.phone;

import android.annotation.SuppressLint;

import org.json.JSONArray;

class BrandSeriesListUpdater implements Runnable {
	final Activity_BrandSeriesList activity;
	private final JSONArray page;

	BrandSeriesListUpdater(Activity_BrandSeriesList activity, JSONArray page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		// The page joins itemArray here, on the UI thread, just before the grid is told.
		for (int i = 0; i < page.length(); i++) {
			activity.itemArray.put(page.optJSONObject(i));
		}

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
