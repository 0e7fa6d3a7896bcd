package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of events for activity.starId and has them appended to jsonItems. Repeated
 * submissions from scrolling are dropped by the flags below.
 */
class StarFetchTask implements Runnable {

	final Activity_Star activity;

	StarFetchTask(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// hasMore is held true only while a request runs. loading turns true once a short page
		// arrives. Either one ends this run at once.
		if (activity.hasMore || activity.loading) {
			return;
		}
		activity.hasMore = true;

		ContentValues postBodies = new ContentValues();
		postBodies.put("id", activity.starId);
		postBodies.put("p", activity.page);
		JSONObject json = ReportApi.postValues(activity.context,
				"http://203.0.113.10:9999/cgi/star.php", postBodies);
		if (json != null && json.optInt("flag") == 0) {
			activity.json = json.optJSONObject("data");
			if (activity.page == 1)
				activity.bindApplication();
			JSONArray events = activity.json.optJSONArray("event");
			// A page with fewer than 10 events is taken as the last one, so later runs return
			// early.
			if (events.length() < 10)
				activity.loading = true;
			if (events.length() > 0) {
				// The page number advances only when events arrived, so an empty reply asks for
				// the same page again.
				activity.page++;
			}
			// The list reads jsonItems as it lays out: the page joins it on the UI thread.
			activity.loadStarItems(events);
		} else {
			Message msg = new Message();
			msg.obj = "获取最新数据时发生错误";
			activity.handler.sendMessage(msg);
			activity.finish();
		}
		activity.hasMore = false;
	}

}
