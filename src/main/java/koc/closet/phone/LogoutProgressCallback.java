/*
 * Shows the dialog's loading state with a logout message from the async call's earliest hook.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class LogoutProgressCallback implements CallEarliest {
	final LogoutClickListener owner;

	LogoutProgressCallback(LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCallEarliest() {
		this.owner.dialog.showLoading(1, "用户登出中，请稍候...");
	}

}
