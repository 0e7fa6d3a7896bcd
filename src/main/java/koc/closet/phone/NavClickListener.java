/*
 * Routes the closet's two navigation buttons. nav_face opens Activity_Match and nav_makeup opens
 * Activity_Buy, each through a fresh intent stored on the activity. Clicks from any other view are
 * ignored.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class NavClickListener implements View.OnClickListener {

	final Activity_Closet activity;
	NavClickListener(Activity_Closet a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		//两个按钮都打开对应的activity
		switch (v.getId()) {
			case R.id.nav_face:
				// A new Intent for each click keeps extras from earlier launches off this one.
				activity.intent = new Intent();
		        activity.intent.setClass(activity.context, Activity_Match.class);
		        activity.startActivity(activity.intent);
		        break;
			// nav_makeup opens the buy list.
			case R.id.nav_makeup:
				activity.intent = new Intent();
		        activity.intent.setClass(activity.context, Activity_Buy.class);
		        activity.startActivity(activity.intent);
		        break;
			default:
				break;
		}
	}

}
