/*
 * Touch listener for the banner pager that returns false, so the pager still handles the touch
 * itself.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

	final BannerSetupTask owner;
	
	BannerTouchListener(BannerSetupTask owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}

}
