/*
 * Background task that posts a comment to the feedback endpoint. The comment text is URL-encoded
 * as UTF-8, then sent with the app tag and the user id. When a response arrives, it asks the
 * activity's handler to run dismissRunnable.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.MultipartHttp;

import java.net.URLEncoder;

import org.json.JSONObject;

class CommendPostRunnable implements Runnable {
	final CommendSubmitClickListener owner;
	private final String commentText;

	CommendPostRunnable(CommendSubmitClickListener owner, String commentText) {
		this.owner = owner;
		this.commentText = commentText;
	}

	@Override
	public void run() {
		String encodedComment = "";
		try {
			// If encoding fails, the comment is sent as an empty string.
			encodedComment = URLEncoder.encode(commentText, "UTF-8");
		} catch (Exception ex) {
		}
		ContentValues values = new ContentValues();
		values.put("commend", encodedComment);
		values.put("app", "closet");
		values.put("mid", owner.activity.app.getUserId());
		JSONObject object = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/addcommend.php",
				50, 30, values);
		// A null response posts nothing, so the progress dialog is not dismissed here.
		if (object != null) {
			owner.activity.handler6
					.post(owner.activity.dismissRunnable);
		}
	}
}
