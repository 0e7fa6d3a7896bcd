/*
 * Advances the home banner by one slide every 10 seconds and wraps back to the first.
 */
package koc.closet.phone;

class SlideAutoScrollRunnable implements Runnable {
	
	final Activity_Home activity;
	
	SlideAutoScrollRunnable(Activity_Home home) {
		activity = home;
	}

	@Override
	public void run() {
		int currentItem = activity.viewPager.getCurrentItem();
		// With 3 slides the pages go 0, 1, 2, 0; with no slides the pager stays at 0.
		if (currentItem + 1 < activity.slideList.length()) {
			currentItem += 1;
		} else {
			currentItem = 0;
		}
		
		activity.viewPager.setCurrentItem(currentItem, true);
		// Reposting itself keeps the cycle going until it is removed from uiHandler.
		activity.uiHandler.postDelayed(this, 10000);
	}
}
