package koc.closet.phone;

import android.view.ViewTreeObserver.OnScrollChangedListener;

/**
 * Loads the next comment page when the content screen's scroll view reaches its end.
 */
class ScrollChangeListener implements OnScrollChangedListener {

	final Activity_StarContentInfo activity;

	ScrollChangeListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		// The end is reached when the bottom of the visible part meets the bottom of the content.
		// loadComments drops the call while a page is on its way or after the last page.
		if (activity.scrollView.getScrollY() + activity.scrollView.getHeight() >= activity.scrollView
				.getChildAt(0).getHeight()) {
			activity.loadComments();
		}
	}

}
