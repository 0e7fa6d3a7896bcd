package koc.closet.phone;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {
	
	final Activity_Home activity;
	
	HomeMenuClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View v) {
		// Every click goes to slidingMenu.toggle(), whichever view was clicked.
		activity.slidingMenu.toggle();
	}
}
