package koc.closet.phone;

import koc.closet.utils.Callback2;

/**
 * Callback2 hook that finishes Activity_BrandSeriesList once onFinished is called.
 */
class BrandSeriesListCloseListener implements Callback2 {
	final Activity_BrandSeriesList activity;

	BrandSeriesListCloseListener(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
