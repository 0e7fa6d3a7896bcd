package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener2 implements View.OnTouchListener {
	final BannerDataCallback outerThis;

	BannerTouchListener2(BannerDataCallback callback) {
		this.outerThis = callback;
	}

	/**
	 * Returning false leaves the touch unconsumed, so the pager still handles swipes.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return false;
	}

}
