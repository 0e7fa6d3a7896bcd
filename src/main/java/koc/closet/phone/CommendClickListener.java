/*
 * Opens Activity_Commend from the main screen on click, reusing the activity's shared intent
 * field.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CommendClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	CommendClickListener(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent = new Intent();
		activity.intent.setClass(activity.context, Activity_Commend.class);
		activity.startActivity(activity.intent);
	}
}
