/*
 * Makes Activity_Buy's footer view visible; it must run on the UI thread, like any view change.
 */
package koc.closet.phone;

import android.view.View;

class ShowFooterRunnable implements Runnable {
	final Activity_Buy activity;

	ShowFooterRunnable(Activity_Buy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.footerView.setVisibility(View.VISIBLE);
	}
}
