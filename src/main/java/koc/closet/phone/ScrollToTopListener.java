package koc.closet.phone;

import android.view.View;

// 滚动类
class ScrollToTopListener implements View.OnClickListener {
	Activity_CollocationInfo activity;

	ScrollToTopListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target y is selectedIndex, which LayoutMeasureListener sets to image height plus
		// content height.
		activity.scrollView.smoothScrollTo(0, activity.selectedIndex);
	}

}
