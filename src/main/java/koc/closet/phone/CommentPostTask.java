/*
 * Sends one comment for the current star, with the current emotion and user id, on a worker
 * thread, and reports back on the UI thread through handler14. When the flag is 0, a local copy of
 * the comment goes to ListPageUpdater with commentsData. Any other result, a null response or an
 * exception posts CommentPostFailedRunnable instead.
 */
package koc.closet.phone;

import android.content.ContentValues;

import java.net.URLEncoder;
import java.util.Collections;

import koc.closet.utils.MultipartHttp;

import org.json.JSONObject;

class CommentPostTask implements Runnable {

	final CommentSubmitListener task;

	private final String text;

	CommentPostTask(CommentSubmitListener task, String text) {
		this.task = task;
		this.text = text;
	}

	@Override
	public void run() {
		// If encoding fails, the comment is sent as the empty string.
		String encoded = "";
		try {
			encoded = URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {

		}
		ContentValues postBodies = new ContentValues();
		postBodies.put("cid", task.activity.starId);
		// the emotion that EmotionToggleListener flips between 1 and -1.
		postBodies.put("emotion", task.activity.emotion);
		postBodies.put("comment", encoded);
		postBodies.put("app", "closet");
		postBodies.put("mid", task.activity.app.getUserId());
		JSONObject json = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/addcomment.php",
				50, 30, postBodies);
		if (json != null) {
			try {
				if (json.getString("flag").equals("0")) {
					JSONObject newComment = new JSONObject();
					newComment.put("commentid", -1);
					// The stored copy keeps the percent-encoded text, which is the form
					// CommentAdapter decodes. No server id or date comes back here, so commentid
					// is -1 and adddate is empty.
					newComment.put("comment", encoded);
					newComment.put("emotion", task.activity.emotion);
					newComment.put("adddate", "");
					task.activity.handler14.post(new ListPageUpdater(task.activity.commentsData,
							Collections.singletonList(newComment), false, task.activity.scrollTask));
					// Returning here skips the failure runnable below, which every other path
					// reaches.
					return;
				}
			} catch (Exception e) {
			}
		}
		// A failed post closes the dialog and keeps the comment in the input.
		task.activity.handler14.post(new CommentPostFailedRunnable(task.activity));
	}
}
