/*
 * A tap on the header search icon starts the owner's camera flow with request code 909.
 */
package koc.closet.phone;

import android.view.View;

class WardrobeCameraClickListener implements View.OnClickListener {
	final WardrobeFragment owner;
	
	WardrobeCameraClickListener(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startCamera(false, 909);
	}
}
