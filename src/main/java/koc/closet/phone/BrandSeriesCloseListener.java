package koc.closet.phone;

import koc.closet.utils.Callback2;

/**
 * Callback2 hook that finishes Activity_BrandSeries once onFinished is called.
 */
class BrandSeriesCloseListener implements Callback2 {
	final Activity_BrandSeries activity;

	BrandSeriesCloseListener(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
