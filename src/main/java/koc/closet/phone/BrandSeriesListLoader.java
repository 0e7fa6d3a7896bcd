/*
 * Loads one page of Activity_BrandSeriesList items by posting the page, brand id, year and series
 * id. hasMore stays true while the request runs, so submits that overlap it skip. loading turns
 * true once a page brings fewer than 10 items, and that stops further requests.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONArray;
import org.json.JSONObject;

class BrandSeriesListLoader implements Runnable {
	final Activity_BrandSeriesList activity;

	BrandSeriesListLoader(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 未在加载且还有更多数据时才请求
		if (!activity.hasMore && !activity.loading) {
			activity.hasMore = true;

			ContentValues params = new ContentValues();
			params.put("p", activity.page);
			params.put("bid", activity.brandId);
			params.put("year", activity.year);
			params.put("sid", activity.seriesId);
			JSONObject js = ReportApi.postValues(activity.context,
					"http://203.0.113.10:9999/cgi/brandSeriesList.php", params);
			if (js != null && js.optInt("flag") == 0) {
				JSONArray array = js.optJSONArray("data");
				// A full page keeps loading false so the next scroll to the bottom asks for page +
				// 1; a page of 7 items ends paging.
				if (array.length()<10)
					activity.loading = true;
				// An empty page leaves page and itemArray unchanged.
				if (array.length() > 0) {
					activity.page++;
					// The grid reads itemArray as it lays out: the page joins it on the UI thread.
					activity.bindApplication(array);
				}
			} else {
				Message msg = new Message();
				msg.obj = "获取最新数据时发生错误";
				activity.handler.sendMessage(msg);
				activity.finish();
			}
			// Cleared on both paths, so a later scroll can request again unless loading was set.
			activity.hasMore = false;
		}
	}
}
