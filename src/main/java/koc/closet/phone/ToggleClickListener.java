/*
 * Each tap hands the icon update, the setting flip and the result callback to
 * AsyncTaskUtils.doAsync, all sharing this listener.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;

class ToggleClickListener implements View.OnClickListener {
	final Dialog_UserInfo dialog;

	ToggleClickListener(final Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		AsyncTaskUtils.doAsync(new ToggleImageCallback(this), new ToggleCallable(this),
				new ToggleCallback(this));
	}
}
