package koc.closet.phone;

import android.content.Intent;
import android.view.View;

/**
 * Handles the two bottom navigation buttons.
 */
class NavClickListener implements View.OnClickListener {

	final Activity_Closet activity;
	NavClickListener(Activity_Closet a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		//两个按钮都打开对应的activity
		switch (v.getId()) {
			case R.id.nav_match:
				activity.intent = new Intent();
		        activity.intent.setClass(activity.context, Activity_Match.class);
		        activity.startActivity(activity.intent);
		        break;
			// nav_buy opens Activity_Show.
			case R.id.nav_buy:
				activity.intent = new Intent();
		        activity.intent.setClass(activity.context, Activity_Show.class);
		        activity.startActivity(activity.intent);
		        break;
			// Any other view id does nothing.
			default:
				break;
		}
	}

}
