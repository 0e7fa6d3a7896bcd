/*
 * Validates and submits the comment typed on the comment screen. It requires a network and
 * non-blank text, hides the keyboard, shows a progress dialog, and runs CommendPostRunnable on the
 * app executor.
 */
package koc.closet.phone;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import koc.common.utils.CommonUtils;

class CommendSubmitClickListener implements View.OnClickListener {
	final Activity_Commend activity;

	CommendSubmitClickListener(Activity_Commend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "无法访问到网络，请稍候再试",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Whitespace-only input trims to length 0 and is rejected.
		String content = activity.commentInput.getText().toString().trim();
		if (content.length() == 0) {
			Toast.makeText(
					activity,
					"请输入内容后再提交",
					Toast.LENGTH_LONG).show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The dialog is created once and reused. SubmitFinishRunnable sets it back to null after a
		// successful submit.
		if (activity.progressDialog2 == null) {
			activity.progressDialog2 = new ProgressDialog(
					activity);
			activity.progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog2
					.setMessage("提交中，请稍候...");
		}
		activity.progressDialog2.show();
		activity.app.executor.submit(new CommendPostRunnable(this,
				content));
	}
}
