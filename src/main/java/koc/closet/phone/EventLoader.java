/*
 * Fetches one event by id from the event endpoint. On a zero flag it stores the data object and
 * binds it; otherwise it sends an error message and finishes the activity.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class EventLoader implements Runnable {

	final Activity_Event event;
	
	EventLoader(Activity_Event event) {
		this.event = event;
	}
	
	@Override
	public void run() {
		ContentValues c = new ContentValues();
		c.put("id", event.eventId);
		JSONObject d = ReportApi.postValues(event.context, "http://203.0.113.10:9999/cgi/event.php", c);
		if (d != null && d.optInt("flag") == 0) {
			event.event = d.optJSONObject("data");
			event.bindApplication();
		} else {
			Message m = new Message();
			m.obj = "获取信息时发生错误";
			event.handler.sendMessage(m);
			event.finish();
		}
	}
}
