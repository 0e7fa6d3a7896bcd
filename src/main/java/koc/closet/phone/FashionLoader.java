/*
 * Loads one page of fashion events for a brand and hands it to FashionPageUpdater on the UI
 * thread. isRefreshing keeps runs from overlapping. Once isLoading is set, it marks the end of the
 * list, so later runs return at once.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class FashionLoader implements Runnable {

	final Activity_Fashion activity;

	FashionLoader(Activity_Fashion activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isRefreshing || activity.isLoading) {
			return;
		}
		activity.isRefreshing = true;
		// Only the first page shows the progress view; later pages load without it.
		if (activity.page == 1) {
			activity.uiHandler.post(new ShowProgressTask(this));
		}
		ContentValues c = new ContentValues();
		c.put("p", activity.page);
		c.put("bid", activity.brandId);
		JSONObject d = ReportApi.postValues(activity.context, "http://203.0.113.10:9999/cgi/eventList.php",
				c);
		if (d != null && d.optInt("flag") == 0) {
			JSONArray el = d.optJSONArray("data");
			// A page with fewer than 10 items is taken as the last one: 7 results set isLoading
			// and stop further paging.
			if (el.length() < 10) {
				activity.isLoading = true;
			}
			if (el.length() > 0) {
				activity.page++;
				JSONArray list = new JSONArray();
				JSONObject event;
				int lastEId = -1, id;
				for (int i = 0; i < el.length(); i++) {
					event = el.optJSONObject(i);
					try {
						// Both branches tag the event with type 16; only the brand-filtered branch
						// tracks lastEId.
						if (activity.brandId > 0) {
							id = event.optInt("id");
							// skip consecutive duplicates of the same event
							if (lastEId > 0 && lastEId == id) {
								continue;
							}
							lastEId = id;
							event.put("type", 16);
						} else {
							event.put("type", 16);
						}
					} catch (JSONException e) {
						// ignore
					}
					list.put(event);
				}
				// The grid reads the list as it lays out: the page joins it and the grid is told in
				// one step on the UI thread.
				activity.uiHandler.post(new FashionPageUpdater(activity, list));
			}
		} else {
			Message m = new Message();
			m.obj = "获取最新数据时发生错误";
			activity.handler.sendMessage(m);
		}
		activity.isRefreshing = false;
	}
}
