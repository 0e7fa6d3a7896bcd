/*
 * Records the selected pager page in loadedCount. It binds the page at once when its item is
 * already cached, or fetches the item on the app executor first.
 */
package koc.closet.phone;

import android.support.v4.view.ViewPager;

class ClothesPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final Activity_ClothesSeries series;
	
	ClothesPageChangeListener(Activity_ClothesSeries series) {
		this.series = series;
	}

	@Override
	public void onPageSelected(int position) {
		// Set first because ClothesDetailBinder reads loadedCount.
		series.loadedCount = position;
		if (series.itemList.get(position) != null) {
			series.bindApplication();
		} else {
			series.app.executor.submit(new ClothesFetchTask(series, position));
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

}
