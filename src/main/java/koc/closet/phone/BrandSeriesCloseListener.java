package koc.closet.phone;

import koc.closet.utils.OnFinishedListener;

/**
 * OnFinishedListener hook that finishes Activity_BrandSeries once onFinished is called.
 */
class BrandSeriesCloseListener implements OnFinishedListener {
	final Activity_BrandSeries activity;

	BrandSeriesCloseListener(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
