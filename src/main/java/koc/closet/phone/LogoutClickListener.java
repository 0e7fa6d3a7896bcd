/*
 * Starts a logout on tap, but only when a network connection is available; otherwise it only shows
 * a toast. The three async parts each hold this listener and reach the dialog through its dialog
 * field.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

class LogoutClickListener implements View.OnClickListener {
	final Dialog_UserInfo dialog;

	LogoutClickListener(final Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!CommonUtils.isNetworkAvailable(this.dialog.context)) {
			CommonUtils.showToast(this.dialog.context, "请连接网络...");
		} else {
			AsyncTaskUtils.doAsync(new LogoutProgressCallback(this), new LogoutCallable(this),
					new LogoutCallback(this));
		}
	}

}
