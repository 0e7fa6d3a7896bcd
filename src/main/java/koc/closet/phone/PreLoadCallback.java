/*
 * Provides the early hook of the match load and does nothing in it.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class PreLoadCallback implements CallEarliest {
	
	final Activity_Match activity;
	
	PreLoadCallback(Activity_Match match) {
		activity = match;
	}
	
	@Override
	public void onCallEarliest() {
	}
}
