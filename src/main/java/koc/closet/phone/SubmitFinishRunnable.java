/*
 * UI-thread finish step after a successful comment post. It closes and discards the progress
 * dialog, thanks the user, and closes the screen.
 */
package koc.closet.phone;

import android.widget.Toast;

class SubmitFinishRunnable implements Runnable {
	final Activity_Commend activity;

	SubmitFinishRunnable(Activity_Commend activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog2 != null) {
			activity.progressDialog2.dismiss();
			activity.progressDialog2.hide();
			// Clearing the field makes the next submit create a new dialog.
			activity.progressDialog2 = null;
		}
		Toast.makeText(activity, "提交成功，谢谢提交", Toast.LENGTH_LONG)
				.show();
		activity.finish();
	}
}
