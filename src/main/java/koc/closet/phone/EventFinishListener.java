/*
 * Closes the event screen when the sliding-finish layout reports that its slide-to-close gesture
 * has completed.
 */
package koc.closet.phone;

import koc.closet.utils.SildingFinishLayout;

class EventFinishListener implements SildingFinishLayout.OnSildingFinishListener {
	final Activity_Event activity;
	
	EventFinishListener(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSildingFinish() {
		activity.finish();
	}
}
