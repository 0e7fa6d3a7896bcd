/*
 * Receives the Boolean logout result for a LogoutClickListener's dialog. It hides the loading
 * indicator; false shows a network error toast, and true rebinds the dialog through
 * bindApplication.
 */
package koc.closet.phone;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class LogoutCallback implements Callback {
	final LogoutClickListener owner;

	LogoutCallback(LogoutClickListener owner) {
		this.owner = owner;
	}

	public void handleResult(Boolean success) {
		owner.dialog.hideLoading();
		if (!success) {
			CommonUtils.showToast(owner.dialog.context, "退出登录时出错，请检查网络...");
		} else {
			owner.dialog.bindApplication();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCallback(Object result) {
		handleResult((Boolean)result);
	}

}
