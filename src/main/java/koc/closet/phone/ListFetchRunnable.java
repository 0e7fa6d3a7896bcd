/*
 * Background request for the next page of products. It sends the last loaded id, the minimum id
 * and the list type. On flag "0" it stores the data array in activity.items and posts
 * listUpdateRunnable. Any other flag posts HideLoadingRunnable.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.common.utils.HttpUtils;

import org.json.JSONObject;

class ListFetchRunnable implements Runnable {
	final Activity_CommodityList activity;

	ListFetchRunnable(Activity_CommodityList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContentValues values = new ContentValues();
		values.put("curid", activity.currentId);
		values.put("min", activity.minId);
		values.put("t", activity.listType);

		JSONObject object = HttpUtils.postMultipart(
				"http://www.shop-backend.example/interface/getCommodityList.php",
				50, 30, values);
		// The flag is cleared before the response is checked, even when the request returned null.
		activity.loadingInProgress = false;
		try {
			// A null response posts nothing to the UI thread.
			if (object != null) {
				if (object.getString("flag").equals("0")) {
					activity.items = object.getJSONArray("data");
					activity.uiHandler.post(activity.listUpdateRunnable);
				} else {
					activity.uiHandler.post(new HideLoadingRunnable(activity));
				}
			}
		} catch (Exception e) {
		}
	}
}
