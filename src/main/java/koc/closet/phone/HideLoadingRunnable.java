/*
 * Hides Activity_CommodityList's loading bar; GONE also removes the space it took in the layout.
 */
package koc.closet.phone;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final Activity_CommodityList activity;

	HideLoadingRunnable(Activity_CommodityList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
