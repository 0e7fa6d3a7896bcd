/*
 * Flips the main screen's sliding menu between open and closed, whichever view was tapped.
 */
package koc.closet.phone;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	MainMenuClickListener(Activity_Main main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		// Every click goes to slidingMenu.toggle().
		activity.slidingMenu.toggle();
	}

}
