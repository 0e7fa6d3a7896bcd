/*
 * Background fetch of one buy item's entries. It posts the activity's itemId to the getbuyitem
 * endpoint. When flag is "0", it appends each JSON object in data to activity.items and posts the
 * refresher through handler3. Any other outcome leaves items unchanged and posts nothing.
 */
package koc.closet.phone;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import koc.closet.utils.MultipartHttp;

class LoadBuyItemTask implements Runnable {

	final Activity_BuyItem activity;
	LoadBuyItemTask(Activity_BuyItem a){
		activity = a;
	}
	@Override
	public void run() {
		ContentValues cv = new ContentValues();
        cv.put("id",activity.itemId);
        JSONObject json = MultipartHttp.postMultipart("http://203.0.113.10/interface/getbuyitem.php", 7, 7, cv);
        // A null response skips all further work, including the refresh.
        if (json != null) {
            try {
                if (json.getString("flag").equals("0")) {
                    //保存数据到activity.items中
                    JSONArray dataArray = json.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Entries that are not objects are skipped one at a time without stopping
                        // the loop.
                        try {
                            JSONObject item = dataArray.getJSONObject(i);
                            // items is appended from this background thread before the refresher
                            // notifies the adapter on the UI thread.
                            activity.items.add(item);
                        } catch (Exception e) {

                        }
                    }
                    activity.handler3.post(activity.refresher);
                }
            } catch (Exception ex) {

            }
        }

	}

}
