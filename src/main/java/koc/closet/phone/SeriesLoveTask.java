package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.ReportApi;

import org.json.JSONObject;

/**
 * Reports a love for the current series item. Only a non-null reply posts loveUpdater to
 * handler5; any other outcome just clears isLoading.
 */
class SeriesLoveTask implements Runnable {
	
	final Activity_ClothesSeries activity;

	SeriesLoveTask(Activity_ClothesSeries activity){this.activity=activity;}
	
	@Override
	public void run() {
		ContentValues params = new ContentValues();
		params.put("t", 2);
		// Sends the id of the "clothes" object in the entry at loadedCount. A missing id is sent
		// as 0.
		params.put("id", ((JSONObject)activity.itemList.get(activity.loadedCount)).optJSONObject("clothes").optInt("id"));
		JSONObject obj = ReportApi.postValues(activity.context,
				"http://203.0.113.10:9999/cgi/love.php", params);
		// optInt gives 0 when "flag" is missing, so a reply without it counts as success.
		if (obj != null && obj.optInt("flag") == 0) {
			activity.handler5.post(activity.loveUpdater);
		} else {
			activity.isLoading = false;
		}
	}

}
