/*
 * Hides the progress view and shows the fashion grid. The first run attaches the adapter and the
 * scroll listener, and later runs only notify the adapter of changes.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;

class FashionUpdater implements Runnable {

	final Activity_Fashion activity;

	FashionUpdater(Activity_Fashion activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		activity.emptyView.setVisibility(8);
		if (activity.gridView.getAdapter() == null) {
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnScrollListener(activity.scrollListener);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
