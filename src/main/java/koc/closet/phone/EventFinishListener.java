package koc.closet.phone;

import koc.closet.utils.Callback2;

class EventFinishListener implements Callback2 {
	final Activity_Event activity;
	
	EventFinishListener(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinished() {
		activity.finish();
	}
}
