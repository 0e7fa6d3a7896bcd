package koc.closet.phone;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.MultipartHttp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the next comment page and has it appended to commentsData.
 */
class CommentLoadTask implements Runnable {

	final Activity_StarContentInfo activity;

	CommentLoadTask(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContentValues postBodies = new ContentValues();
		postBodies.put("cid", activity.starId);
		// commentPage advances once per non-empty page.
		postBodies.put("p", activity.commentPage);
		postBodies.put("mid", activity.app.getUserId());
		JSONObject json = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/getcommentlist.php",
				50, 30, postBodies);
		if (json != null) {
			try {
				if (json.getString("flag").equals("0")) {
					JSONArray data = json.getJSONArray("data");

					if (data.length() > 0) {
						activity.commentPage++;
						// Fewer than 10 comments marks the last page.
						if (data.length() < 10) {
							activity.loading = true;
						}

						List page = new ArrayList();
						for (int i = 0; i < data.length(); i++) {
							// A malformed entry is skipped and the rest are still added.
							try {
								JSONObject t = data.getJSONObject(i);
								page.add(t);
							} catch (Exception e) {
							}
						}

						// The list reads commentsData as it lays out: the page joins it on the UI
						// thread.
						activity.handler14.post(new ListPageUpdater(activity.commentsData, page, true,
								activity.scrollTask));
					}
				}
			} catch (Exception e) {
			}
		}
		// Cleared only after commentPage and loading are set, so the next run asks for the next
		// page; a failed page is asked for again on the next scroll to the end.
		activity.requesting = false;
	}

}
