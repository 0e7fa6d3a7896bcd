package koc.closet.phone;

import koc.closet.utils.Callback2;

class FinishCallback implements Callback2 {

	final Activity_Brand activity;
	
	FinishCallback(Activity_Brand brand) {
		activity = brand;
	}
	
	@Override
	public void onFinished() {
		// Activity_Brand is closed when the callback reports it has finished.
		activity.finish();
	}
	
}
