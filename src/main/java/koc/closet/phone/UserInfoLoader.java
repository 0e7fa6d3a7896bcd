/*
 * Registers the device for the fashion screen. When the response has a zero flag and a data
 * object, it stores uid, auth and openTaobao in Settings2 and submits refreshTask. Otherwise it
 * sends an error message and does not retry.
 */
package koc.closet.phone;

import android.os.Message;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;
import koc.closet.utils.Settings2;

class UserInfoLoader implements Runnable {

	final Activity_Fashion activity;
	
	UserInfoLoader(Activity_Fashion activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		JSONObject d = ReportApi.reportDevice(activity.context);
		if (d != null && d.optInt("flag") == 0 && d.optJSONObject("data") != null) {
			d = d.optJSONObject("data");
			Settings2.uid = d.optInt("uid");
			Settings2.auth = d.optString("auth");
			Settings2.openTaobao = d.optInt("openTaobao");
			activity.app.executor.submit(activity.refreshTask);
		} else {
			Message m = new Message();
			m.obj = "抱歉，获取最新数据时发生错误，请重新打开应用";
			activity.handler.sendMessage(m);
		}
	}
}
