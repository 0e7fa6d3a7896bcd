/*
 * Receives the toggle result, which is always null, and does nothing with it.
 */
package koc.closet.phone;

import koc.common.asynctask.Callback;

class ToggleCallback implements Callback {
	final ToggleClickListener owner;

	ToggleCallback(ToggleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCallback(final Object o) {
		this.onToggled((Void) o);
	}

	public void onToggled(final Void arg) {

	}
}
