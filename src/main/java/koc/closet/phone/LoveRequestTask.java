/*
 * Posts a love for the current event with t=1. On a zero flag it posts refreshTask to the UI
 * thread; otherwise it clears isRefreshing so the love icon can be clicked again.
 */
package koc.closet.phone;

import android.content.ContentValues;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class LoveRequestTask implements Runnable {
	final Activity_Event activity;
	
	LoveRequestTask(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ContentValues c = new ContentValues();
		c.put("t", 1);
		c.put("id", activity.eventId);
		JSONObject d = ReportApi.postValues(activity.context, "http://203.0.113.10:9999/cgi/love.php", c);
		if (d != null && d.optInt("flag") == 0) {
			activity.uiHandler.post(activity.refreshTask);
		} else {
			activity.isRefreshing = false;
		}
	}
}
