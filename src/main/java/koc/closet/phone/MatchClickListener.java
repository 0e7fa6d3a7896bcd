/*
 * Opens Activity_Match from the home screen with a "Title" extra; the transition set after
 * startActivity applies to that launch.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class MatchClickListener implements View.OnClickListener {
	
	final Activity_Home activity;
	
	MatchClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Activity_Match.class);
		intent.putExtra("Title", "衣服搭配");
		activity.startActivity(intent);
		
		activity.overridePendingTransition(
				R.anim.push_right_in, R.anim.push_right_out);
	}
}
