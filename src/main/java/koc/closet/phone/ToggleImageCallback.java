/*
 * Sets the dialog's state icon from the app's auto-sync value, using one image for 0 and the other
 * for any other value.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class ToggleImageCallback implements CallEarliest {
	final ToggleClickListener owner;

	ToggleImageCallback(ToggleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCallEarliest() {
		this.owner.dialog.stateIcon.setImageResource(this.owner.dialog.app.getAutoSync() == 0 ? 2130837630 : 2130837629);
	}
}
