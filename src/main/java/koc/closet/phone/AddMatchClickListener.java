/*
 * Opens the add-match screen from the match screen on click, keeping the new intent in the
 * activity's shared intent field.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class AddMatchClickListener implements View.OnClickListener {
	
	final Activity_Match activity;
	
	AddMatchClickListener(Activity_Match match) {
		activity = match;
	}

	@Override
	public void onClick(View v) {
		// A garbage collection is requested before Activity_MatchAdd opens.
		System.gc();
		activity.intent = new Intent();
		activity.intent.setClass(activity.context,
				Activity_MatchAdd.class);
		activity.startActivity(activity.intent);
	}
}
