/*
 * Moves partsButton back toward its place as the page scrolls. Its top margin is lastScrollY plus
 * the current scroll offset, and stops at 0.
 */
package koc.closet.phone;

import android.view.ViewTreeObserver;

// 滚动监听
// 下拉高度监听
class ScrollMarginListener implements ViewTreeObserver.OnScrollChangedListener {
	Activity_CollocationInfo activity;

	ScrollMarginListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		// With lastScrollY -300 and scrollY 100, the margin is -200. From scrollY 300 onward the
		// margin stays 0.
		if (activity.lastScrollY + activity.scrollView.getScrollY() <= 0) {
			activity.layoutParams.setMargins(0, activity.lastScrollY
					+ activity.scrollView.getScrollY(), 0, 0);
			activity.partsButton.setLayoutParams(activity.layoutParams);
		} else {
			activity.layoutParams.setMargins(0, 0, 0, 0);
			activity.partsButton.setLayoutParams(activity.layoutParams);
		}
	}
}
