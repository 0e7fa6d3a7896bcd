/*
 * Shows the dialog's loading state with a login message from the async call's earliest hook.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class LoginProgressCallback implements CallEarliest {

	private final Dialog_UserInfo dialog;

	LoginProgressCallback(final Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallEarliest() {
		this.dialog.showLoading(1, "登录中，请稍候...");
	}
}
