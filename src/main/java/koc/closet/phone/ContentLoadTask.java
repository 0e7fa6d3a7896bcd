/*
 * Fetches the content detail for starId on a worker thread. When the flag is 0, it stores data in
 * detailJson and posts refreshTask to the UI thread. Any other result leaves detailJson unchanged
 * and posts nothing.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.MultipartHttp;

import org.json.JSONObject;

class ContentLoadTask implements Runnable {

	final Activity_StarContentInfo activity;

	ContentLoadTask(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContentValues postBodies = new ContentValues();
		postBodies.put("id", activity.starId);

		JSONObject result = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/getcontent.php",
				50, 30, postBodies);

		if (result != null) {
			try {
				if (result.getString("flag").equals("0")) {
					// detailJson is set before the post, so refreshTask reads the new data.
					activity.detailJson = result.getJSONObject("data");
					activity.handler14.post(activity.refreshTask);
				}
			} catch (Exception e) {

			}
		}
	}

}
