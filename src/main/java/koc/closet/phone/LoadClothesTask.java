/*
 * Fetches the current class's clothes data for Activity_Clothes in the background. On flag 0 it
 * stores the data object as brandJson and calls bindApplication. Otherwise it sends an error
 * message through the activity's handler and finishes the activity.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class LoadClothesTask implements Runnable {

	final Activity_Clothes activity;
	LoadClothesTask(Activity_Clothes a){
		activity = a;
	}
	@Override
	public void run() {
		ContentValues cv = new ContentValues();
        cv.put("id", activity.classId);
        JSONObject json = ReportApi.postValues(activity.context, "http://203.0.113.10:9999/cgi/clothes.php", cv);
        // optInt gives 0 for a missing flag, so a response without a flag is treated as success.
        if (json != null && json.optInt("flag") == 0) {
        	activity.brandJson = json.optJSONObject("data");
            // bindApplication is called on this background thread, not the UI thread.
            activity.bindApplication();
        } else {
            Message msg = new Message();
            msg.obj = "获取最新数据时发生错误";
            activity.handler.sendMessage(msg);
            activity.finish();
        }

	}

}
