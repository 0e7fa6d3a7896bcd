/*
 * Cycles the banner pager: each run animates to the next page, returns to page 0 after the last
 * selectedItems entry, and reposts itself 4000 ms later.
 */
package koc.closet.phone;

class BannerAutoScrollRunnable implements Runnable {
	final Fragment_Main_Star outerThis;

	BannerAutoScrollRunnable(Fragment_Main_Star fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void run() {
		int curItem = outerThis.viewPager.getCurrentItem();
		int nextItem = 0;
		if (curItem + 1 < outerThis.selectedItems.size()) {
			nextItem = curItem + 1;
		}
		outerThis.viewPager.setCurrentItem(nextItem, true);
		outerThis.handler.postDelayed(this, 4000);
	}
}
