/*
 * Pre-run hook for the closet's async load. onCallEarliest does nothing, so no state is changed
 * before the work starts.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class ClosetEarliestCallback implements CallEarliest {

	final Activity_Closet activity;
	ClosetEarliestCallback(Activity_Closet a){
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		//无操作
	}

}
