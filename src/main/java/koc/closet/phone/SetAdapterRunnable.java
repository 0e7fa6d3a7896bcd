/*
 * On the first run, binds the home grid's adapter and scroll listener. Later runs lay the grid out
 * again and tell the adapter its data changed.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;

class SetAdapterRunnable implements Runnable {

	final Activity_Home activity;
	
	SetAdapterRunnable(Activity_Home home) {
		activity = home;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void run() {
		if (activity.gridView.getAdapter() == null) {
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnScrollListener(activity.scrollListener);
		} else {
			activity.gridView.requestLayout();
			activity.adapter.notifyDataSetChanged();
		}
	}

}
