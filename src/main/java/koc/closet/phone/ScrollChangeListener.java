package koc.closet.phone;

import android.view.ViewTreeObserver.OnScrollChangedListener;

/**
 * Receives scroll changes but takes no action on them.
 */
class ScrollChangeListener implements OnScrollChangedListener {

	final Activity_StarContentInfo activity;

	ScrollChangeListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {

	}

}
