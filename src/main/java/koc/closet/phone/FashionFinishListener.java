package koc.closet.phone;

import koc.closet.utils.Callback2;

class FashionFinishListener implements Callback2 {
	final Activity_Fashion activity;

	FashionFinishListener(Activity_Fashion activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
