/*
 * Lays out the home banner pager at full screen width and half that height, gives it a new slide
 * adapter and touch listener, and then shows the slide area and its indicators.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import koc.closet.utils.Settings2;

class BannerSetupTask implements Runnable {

	final Activity_Home activity;
	
	BannerSetupTask(Activity_Home activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		LayoutParams para = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		para.width = Settings2.screenWidth;
		para.height = (int) (Settings2.screenWidth * 0.5);
		activity.viewPager.setLayoutParams(para);
		activity.slideAdapter = new SlidePagerAdapter(activity);
		activity.viewPager.setAdapter(activity.slideAdapter);
		activity.viewPager.setOnTouchListener(new BannerTouchListener(BannerSetupTask.this));
		// Clearing any pending autoScrollTask keeps repeated runs from stacking timers; the task
		// is reposted, 10 seconds later, only when there is more than one slide.
		activity.uiHandler.removeCallbacks(activity.autoScrollTask);
		if (activity.slideList.length() > 1) {
			activity.uiHandler.postDelayed(activity.autoScrollTask, 10000);
		}
		activity.slideContainer.setVisibility(View.VISIBLE);
		activity.indicatorLayout.setVisibility(View.VISIBLE);
	}
}
