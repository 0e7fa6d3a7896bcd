/*
 * Opens Activity_Fire from the home screen with a right-push transition, set right after
 * startActivity so it applies to that launch.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class HomeFireClickListener implements View.OnClickListener {
	
	final Activity_Home activity;
	
	HomeFireClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Activity_Fire.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
