/*
 * Opens Activity_Closet from the home screen with a "Title" extra and a right-push transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class HomeClosetClickListener implements View.OnClickListener {
	
	final Activity_Home activity;
	
	HomeClosetClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Activity_Closet.class);
		intent.putExtra("Title", "我的衣橱");
		activity.startActivity(intent);
		
		// This is set right after startActivity so the transition applies to this launch.
		activity.overridePendingTransition(
				R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
