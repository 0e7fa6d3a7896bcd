package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

/**
 * Nothing is done before the wardrobe count load starts.
 */
class PreLoadCallback2 implements CallEarliest {
	final WardrobeFragment owner;

	PreLoadCallback2(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCallEarliest() {
	}
}
