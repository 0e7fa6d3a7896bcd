package koc.closet.phone;

import android.view.View;

class StartActionClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	StartActionClickListener(Activity_Main main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		// Every click goes to slidingMenu.toggle().
		activity.slidingMenu.toggle();
	}

}
