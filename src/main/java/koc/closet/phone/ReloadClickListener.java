package koc.closet.phone;

import android.view.View;

/**
 * Handles the header action button; both arguments go to startCamera unchanged.
 */
class ReloadClickListener implements View.OnClickListener {
	final WardrobeFragment owner;
	
	ReloadClickListener(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startCamera(false, 909);
	}
}
