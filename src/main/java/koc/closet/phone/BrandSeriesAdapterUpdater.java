/*
 * Refreshes the Activity_BrandSeries grid: the first run attaches the adapter and the item-click
 * listener, and each later run only notifies the adapter, so the listener is set once.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;

class BrandSeriesAdapterUpdater implements Runnable {
	final Activity_BrandSeries activity;

	BrandSeriesAdapterUpdater(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		if (activity.gridView.getAdapter() == null) {
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView
					.setOnItemClickListener(new BrandSeriesItemClickListener(activity));
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
