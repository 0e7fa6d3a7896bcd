/*
 * Back-button handler that finishes Activity_StarSpecial on any click.
 */
package koc.closet.phone;

import android.view.View;

class StarSpecialBackClickListener implements View.OnClickListener {
	final Activity_StarSpecial activity;

	StarSpecialBackClickListener(Activity_StarSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}
}
