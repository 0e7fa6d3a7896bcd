/*
 * CallEarliest whose onCallEarliest does nothing. It holds the activity but never reads it.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

// 空实现，啥也不干。。。
class EmptyCallEarliest implements CallEarliest {
	Activity_CollocationInfo activity;

	EmptyCallEarliest(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onCallEarliest() {
	}
}
