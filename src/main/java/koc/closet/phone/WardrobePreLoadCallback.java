/*
 * Pre-load step of the wardrobe class load; onCallEarliest does nothing, so the tiles keep their
 * content until the counts arrive.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class WardrobePreLoadCallback implements CallEarliest {
	final WardrobeFragment owner;

	WardrobePreLoadCallback(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCallEarliest() {
	}
}
