/*
 * Handles the comment submit tap. It checks the network and a non-empty trimmed text, hides the
 * keyboard, shows a spinner dialog and submits CommentPostTask to the app executor. The dialog
 * kept in progressDialog4 is closed later on the UI thread, by CommentRefreshTask or by the
 * failure runnable.
 */
package koc.closet.phone;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import koc.common.utils.CommonUtils;

class CommentSubmitListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	CommentSubmitListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "无法访问到网络，请稍候再试", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Trimming means input made only of whitespace counts as empty.
		String value = activity.commentEdit.getText().toString().trim();
		if (value.length() == 0) {
			Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_LONG).show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity_StarContentInfo.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// The dialog is reused while the field still holds it; CommentRefreshTask nulls it after a
		// post.
		if (activity.progressDialog4 == null) {
			activity.progressDialog4 = new ProgressDialog(activity);
			activity.progressDialog4.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog4.setMessage("提交中，请稍候...");
		}
		activity.progressDialog4.show();
		activity.app.executor.submit(new CommentPostTask(this, value));
	}

}
