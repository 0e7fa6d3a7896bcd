package koc.closet.phone;

/**
 * Closes the dialog of a comment post that failed. The comment stays in the input, so it can be
 * sent again.
 */
class CommentPostFailedRunnable implements Runnable {

	final Activity_StarContentInfo activity;

	CommentPostFailedRunnable(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog4.dismiss();
		activity.progressDialog4 = null;
	}

}
