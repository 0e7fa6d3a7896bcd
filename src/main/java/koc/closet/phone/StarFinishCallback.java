package koc.closet.phone;

import koc.closet.utils.Callback2;

/**
 * Closes the activity when the callback reports it has finished.
 */
class StarFinishCallback implements Callback2 {

	final Activity_Star activity;

	StarFinishCallback(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}

}
