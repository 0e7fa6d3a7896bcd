package koc.closet.phone;

import android.support.v4.view.ViewPager;

class MatchInfoPageListener implements ViewPager.OnPageChangeListener {
	
	final Activity_MatchInfo activity;
	
	MatchInfoPageListener(Activity_MatchInfo matchInfo) {
		activity = matchInfo;
	}

	@Override
	public void onPageSelected(int position) {
		// The tab at the same position among slotsLayout's children gets the highlight.
		activity.currentIndex = position;
		activity.bindApplication();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
