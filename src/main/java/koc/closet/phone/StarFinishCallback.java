/*
 * Finishes Activity_Star when the SildingFinishLayout calls onSildingFinish.
 */
package koc.closet.phone;

import koc.closet.utils.SildingFinishLayout;

class StarFinishCallback implements SildingFinishLayout.OnSildingFinishListener {

	final Activity_Star activity;

	StarFinishCallback(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void onSildingFinish() {
		activity.finish();
	}

}
