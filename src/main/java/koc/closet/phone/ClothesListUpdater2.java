package koc.closet.phone;

import android.annotation.SuppressLint;

class ClothesListUpdater2 implements Runnable {
	final Activity_Event activity;
	
	ClothesListUpdater2(Activity_Event activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
        // The first run attaches the adapter and click listener. Later runs only notify, so the
        // listener is set once.
        if (activity.gridView.getAdapter() == null) {
            activity.gridView.setAdapter(activity.adapter);
            activity.gridView.setOnItemClickListener(new ClothesItemClickListener2(activity));
        } else {
            activity.adapter.notifyDataSetChanged();
        }
	}
}
