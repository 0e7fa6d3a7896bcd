/*
 * Turns the login status string into feedback. The loading state is always cleared first. "-1"
 * shows an in-use notice, any other non-zero code shows an error toast carrying that code, and "0"
 * rebinds the dialog and greets the user.
 */
package koc.closet.phone;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class LoginResultCallback implements Callback {

	private final Dialog_UserInfo dialog;

	LoginResultCallback(final Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallback(Object o) {
		this.handleLoginResult((String) o);
	}

	public void handleLoginResult(final String flag) {
		this.dialog.hideLoading();
		if (flag.equals("-1")) {
			CommonUtils.showToast(this.dialog.context, "此授权已经被其它帐号使用");
		} else if (!flag.equals("0")) {
			CommonUtils.showToast(this.dialog.context, "登录时出现错误，请重试(" + flag + ")");
		} else {
			this.dialog.bindApplication();
			CommonUtils.showToast(this.dialog.context, this.dialog.app.getNickname()
					+ " 欢迎回来");
		}
	}
}
