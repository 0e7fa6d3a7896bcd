/*
 * Resets the comment form and closes the submit dialog if it is open, then shows commentsData in
 * commentList. It creates the adapter on first use and only refreshes it afterwards.
 */
package koc.closet.phone;

class CommentRefreshTask implements Runnable {

	final Activity_StarContentInfo activity;

	CommentRefreshTask(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog4 != null) {
			activity.emotion = 1;
			activity.emotionIcon.setImageResource(2130837658);
			activity.commentEdit.setText("");
			activity.progressDialog4.dismiss();
			activity.progressDialog4.hide();
			// Nulling the field makes a later run skip this block and lets CommentSubmitListener
			// build a new dialog on the next submit.
			activity.progressDialog4 = null;
		}

		// With no comments, the list is left without an adapter.
		if (activity.commentsData.size() == 0)
			return;
		if (activity.commentList.getAdapter() == null) {
			activity.commentAdapter = new CommentAdapter(activity);
			activity.commentList.setAdapter(activity.commentAdapter);
		} else {
			activity.commentAdapter.notifyDataSetChanged();
		}
	}

}
