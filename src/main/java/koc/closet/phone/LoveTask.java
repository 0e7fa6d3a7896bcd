/*
 * Sends a like for starId on a worker thread. On flag 0, it posts LoveUpdateTask to the UI thread
 * with the saved like-list text. Without a network it shows a toast and sends nothing. Any failed
 * request changes nothing, so liked stays false and the button can be tapped again.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.MultipartHttp;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class LoveTask implements Runnable {

	final StarContentLoveClickListener listener;

	private final String text;

	LoveTask(StarContentLoveClickListener listener, String text) {
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void run() {
		if (!CommonUtils.isNetworkAvailable(listener.activity.context)) {
			// this runs on a worker thread: showToast shows it on the main thread
			CommonUtils.showToast(listener.activity.context, "无法访问到网络，请稍候再试");
			return;
		}

		ContentValues postBodies = new ContentValues();
		postBodies.put("id", listener.activity.starId);
		JSONObject json = MultipartHttp.postMultipart(
				"http://203.0.113.10/interface/contentlove.php",
				50, 30, postBodies);
		if (json != null) {
			try {
				if (json.getString("flag").equals("0")) {
					listener.activity.handler14.post(new LoveUpdateTask(this,
							text));
				}
			} catch (Exception e) {
			}
		}
	}

}
