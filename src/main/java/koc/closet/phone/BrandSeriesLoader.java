/*
 * Fetches series data for Activity_BrandSeries by posting its brandId. On flag 0 it stores "data"
 * as brandJson and calls bindApplication. A null response or a nonzero flag sends an error message
 * to the handler and finishes the activity.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONObject;

class BrandSeriesLoader implements Runnable {
	final Activity_BrandSeries activity;

	BrandSeriesLoader(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContentValues params = new ContentValues();
		params.put("id", activity.brandId);
		JSONObject js = ReportApi.postValues(activity.context, "http://203.0.113.10:9999/cgi/brandSeries.php", params);
		// A missing "flag" reads as 0 and so counts as success.
		if (js != null && js.optInt("flag") == 0) {
			activity.brandJson = js.optJSONObject("data");
			activity.bindApplication();
		}
		else {
			Message msg = new Message();
			msg.obj = "获取最新数据时发生错误";
			activity.handler.sendMessage(msg);
			activity.finish();
		}
	}
}
