/*
 * Closes the brand screen when the operation it was handed to reports that it has finished.
 */
package koc.closet.phone;

import koc.closet.utils.OnFinishedListener;

class FinishCallback implements OnFinishedListener {

	final Activity_Brand activity;
	
	FinishCallback(Activity_Brand brand) {
		activity = brand;
	}
	
	@Override
	public void onFinished() {
		activity.finish();
	}
	
}
