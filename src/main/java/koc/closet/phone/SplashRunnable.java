package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class SplashRunnable implements Runnable {
	
	final Activity_Init activity;

	SplashRunnable(Activity_Init init) {
		activity = init;
	}

	@Override
	public void run() {
		activity.intent = new Intent();
		activity.intent.setClass(activity, Activity_Welcome.class);
		activity.startActivity(activity.intent);
		
		// After the guide is started, the logo bitmap is detached and the content replaced before
		// finishing.
		activity.logoView.setImageBitmap(null);
		activity.logoView = null;
		View emptyView = new View(activity);
		activity.setContentView(emptyView);
		System.gc();

		activity.finish();
	}
}
