package koc.closet.phone;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	TabClickListener(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		// Views ch1v to ch5v map to tabs 0 to 4. Other ids do nothing.
		switch (v.getId()) {
		case R.id.ch1v:
			activity.selectTab(0);
			break;

		case R.id.ch2v:
			activity.selectTab(1);
			break;

		case R.id.ch3v:
			activity.selectTab(2);
			break;

		case R.id.ch4v:
			activity.selectTab(3);
			break;

		case R.id.ch5v:
			activity.selectTab(4);
			break;
		}
	}
}
