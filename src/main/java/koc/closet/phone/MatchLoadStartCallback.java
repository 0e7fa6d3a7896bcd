/*
 * Start hook that MatchFragment passes first to AsyncTaskUtils.doAsync. It does nothing.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class MatchLoadStartCallback implements CallEarliest {
	final MatchFragment outerThis;

	MatchLoadStartCallback(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onCallEarliest() {
		
	}

}
