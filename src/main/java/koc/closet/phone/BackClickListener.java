/*
 * Closes the comment screen when the bound view is clicked, without submitting anything.
 */
package koc.closet.phone;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final Activity_Commend activity;

	BackClickListener(Activity_Commend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
