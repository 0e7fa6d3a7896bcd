package koc.closet.phone;

import android.content.ContentValues;
import android.util.Log;

import koc.closet.utils.MultipartHttp;

import org.json.JSONObject;

/**
 * Requests one page of topics for activity.page and activity.classId from the topic list script.
 * On flag "0" it stores the data array in activity.items and posts activity.retryTask to
 * handler16.
 */
class TopicListFetcher implements Runnable {
	final Activity_StarSpecial activity;

	TopicListFetcher(Activity_StarSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("p", Integer.valueOf(this.activity.page));
		localContentValues.put("classid", Integer.valueOf(this.activity.classId));
		JSONObject localJSONObject = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/gettopiclist.php", 50, 30,
				localContentValues);
		// loading is cleared as soon as the request returns, whatever the result.
		this.activity.loading =false;
		if (localJSONObject != null) {
			try {
				// A null reply, any other flag or a missing field leaves items unchanged and posts
				// nothing.
				boolean flag = localJSONObject.getString("flag").equals("0");
				if (flag) {
					this.activity.items = localJSONObject.getJSONArray("data");
					this.activity.handler16.post(this.activity.retryTask);
					return;
				}
			} catch (Exception localException) {
				Log.d("sign", localException.getMessage());
			}
		}
	}
}
