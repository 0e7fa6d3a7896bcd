package koc.closet.phone;

import koc.closet.utils.OnFinishedListener;

/**
 * OnFinishedListener hook that finishes Activity_BrandSeriesList once onFinished is called.
 */
class BrandSeriesListCloseListener implements OnFinishedListener {
	final Activity_BrandSeriesList activity;

	BrandSeriesListCloseListener(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
