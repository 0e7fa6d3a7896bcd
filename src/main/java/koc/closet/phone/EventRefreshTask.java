package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线程：刷新最新事件
 */
class EventRefreshTask implements Runnable {

	/**
	 * Home表
	 */
	final Activity_Home activity;

	/**
	 * 构造函数
	 */
	EventRefreshTask(Activity_Home home) {
		activity = home;
	}

	@Override
	public void run() {
		// A run is dropped while another refresh is still in progress. It is also dropped once a
		// short page has set lastPageLoaded.
		if (activity.isRefreshing) {
			return;
		}
		if (activity.lastPageLoaded) {
			return;
		}

		activity.isRefreshing = true;
		ContentValues cv = new ContentValues();
		// max carries the highest event id received so far. p carries the next page number, and
		// bid carries the brand.
		cv.put("max", activity.maxEventId);
		cv.put("p", activity.page);
		cv.put("bid", activity.brandId);

		JSONObject data = ReportApi.postValues(activity.context,
				"http://203.0.113.10:9999/cgi/eventList.php", cv);
		if (data != null && data.optInt("flag") == 0) {
			JSONArray temp;
			temp = data.optJSONArray("data");
			// A page with fewer than 10 items sets lastPageLoaded, and every later run stops at the
			// check above.
			if (temp.length() < 10) {
				activity.lastPageLoaded = true;
			}
			if (temp.length() > 0) {
				activity.page += 1;
				for (int i2 = 0; i2 < temp.length(); i2++) {
					JSONObject ji = temp.optJSONObject(i2);
					try {
						ji.put("type", 16);
					} catch (Exception e) {
					}
					// This keeps maxEventId at the largest id received.
					if (activity.maxEventId < ji.optInt("id")) {
						activity.maxEventId = ji.optInt("id");
					}
				}
				// The grid and the banner read the lists as they lay out: the page and the slides
				// join them and their views are told in one step on the UI thread.
				activity.uiHandler.post(new EventPageUpdater(activity, temp, data));
			}
		} else {
			Message message = new Message();
			message.obj = "获取最新数据时发生错误";
			activity.handler.sendMessage(message);
		}
		// This is reached on the error branch too, so a failed request does not block later runs.
		activity.isRefreshing = false;
	}

}
