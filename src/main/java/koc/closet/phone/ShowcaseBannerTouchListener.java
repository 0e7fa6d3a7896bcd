/*
 * Touch listener for the banner pager that consumes nothing: it returns false, so the pager
 * handles each touch itself.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class ShowcaseBannerTouchListener implements View.OnTouchListener {
	final BannerDataCallback outerThis;

	ShowcaseBannerTouchListener(BannerDataCallback callback) {
		this.outerThis = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return false;
	}

}
