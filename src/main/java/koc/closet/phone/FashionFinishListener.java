/*
 * Closes the fashion screen once the sliding-finish layout reports that the slide-to-close gesture
 * has completed.
 */
package koc.closet.phone;

import koc.closet.utils.SildingFinishLayout;

class FashionFinishListener implements SildingFinishLayout.OnSildingFinishListener {
	final Activity_Fashion activity;

	FashionFinishListener(Activity_Fashion activity) {
		this.activity = activity;
	}

	@Override
	public void onSildingFinish() {
		activity.finish();
	}
}
