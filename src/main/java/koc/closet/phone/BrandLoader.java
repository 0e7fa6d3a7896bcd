/*
 * Fetches one brand's data by posting Activity_Brand's brandId through ReportApi. On flag 0 it
 * stores the "data" object as brandJson and calls bindApplication. Otherwise it sends an error
 * message through the activity's handler and finishes the activity.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONObject;

class BrandLoader implements Runnable {
	final Activity_Brand brand;

	BrandLoader(Activity_Brand brand) {
		this.brand = brand;
	}

	@Override
	public void run() {
		ContentValues params = new ContentValues();
		params.put("id", brand.brandId);
		JSONObject js = ReportApi.postValues(brand.context, "http://203.0.113.10:9999/cgi/brand.php", params);
		// A missing "flag" reads as 0 with optInt, so it takes the success path; only a null
		// response or a nonzero flag counts as an error.
		if (js != null && js.optInt("flag") == 0) {
			brand.brandJson = js.optJSONObject("data");
			brand.bindApplication();
		}
		else {
			Message msg = new Message();
			msg.obj = "获取最新数据时发生错误";
			brand.handler.sendMessage(msg);
			brand.finish();
		}		
	}
}
