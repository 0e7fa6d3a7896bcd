package koc.closet.phone;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	TabClickListener(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		// The footer's five tabs map to tabs 0 to 4. Other ids do nothing.
		switch (v.getId()) {
		case R.id.tab_home:
			activity.showPage(0);
			break;

		case R.id.tab_clothes:
			activity.showPage(1);
			break;

		case R.id.tab_star:
			activity.showPage(2);
			break;

		case R.id.tab_message:
			activity.showPage(3);
			break;

		case R.id.tab_mine:
			activity.showPage(4);
			break;
		}
	}
}
