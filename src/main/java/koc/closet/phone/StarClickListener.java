/*
 * Opens the star page for the current event, passing the starid from the event object, with the
 * right-to-left slide transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class StarClickListener implements View.OnClickListener {
	final Activity_Event activity;
	
	StarClickListener(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent i = new Intent();
        i.putExtra("id", activity.event.optJSONObject("event").optInt("starid"));
        i.setClass(activity, Activity_Star.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}
}
