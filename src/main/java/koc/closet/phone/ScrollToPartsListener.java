package koc.closet.phone;

import android.view.View;

// 滚动类
class ScrollToPartsListener implements View.OnClickListener {
	Activity_CollocationInfo activity;

	ScrollToPartsListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target y is partsScrollY, which LayoutMeasureListener sets to image height plus
		// content height.
		activity.scrollView.smoothScrollTo(0, activity.partsScrollY);
	}

}
