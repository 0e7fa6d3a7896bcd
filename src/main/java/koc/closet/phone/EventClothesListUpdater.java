/*
 * Shows the clothes grid. The first run attaches the adapter and the item click listener, and
 * later runs only notify the adapter that the clothes array changed.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;

class EventClothesListUpdater implements Runnable {
	final Activity_Event activity;
	
	EventClothesListUpdater(Activity_Event activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
        if (activity.gridView.getAdapter() == null) {
            activity.gridView.setAdapter(activity.adapter);
            activity.gridView.setOnItemClickListener(new EventClothesItemClickListener(activity));
        } else {
            activity.adapter.notifyDataSetChanged();
        }
	}
}
