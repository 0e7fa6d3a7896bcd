/*
 * Posts t=2 and the class id to the love endpoint. On flag 0 it posts loveUpdater to handler4 to
 * refresh the layout; otherwise it clears the activity's refreshing flag.
 */
package koc.closet.phone;

import android.content.ContentValues;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class LoveClothesTask implements Runnable {

	final Activity_Clothes activity;
	LoveClothesTask(Activity_Clothes a){
		activity = a;
	}
	@Override
	public void run() {
		ContentValues values = new ContentValues();
        values.put("t", 2);
        values.put("id", activity.classId);
        JSONObject json = ReportApi.postValues(activity.context, "http://203.0.113.10:9999/cgi/love.php", values);
        if (json != null && json.optInt("flag") == 0) {
            //刷新布局
            activity.handler4.post(activity.loveUpdater);
        } else {
            // Only the failure path changes refreshing here. On success the flag is left as it
            // was.
            activity.refreshing = false;
        }

	}

}
