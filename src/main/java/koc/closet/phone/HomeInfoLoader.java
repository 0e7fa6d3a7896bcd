/*
 * Registers the device and, on a zero flag, stores the returned uid, auth and openTaobao in
 * Settings2 before submitting refreshTask, so that task runs after these values are set. On
 * failure it resubmits activity.loadTask and counts the attempt in loadRetries. It shows an error
 * message only after that count passes 3.
 */
package koc.closet.phone;

import android.os.Message;

import org.json.JSONObject;

import koc.closet.utils.ReportApi;
import koc.closet.utils.Settings2;

class HomeInfoLoader implements Runnable {

	final Activity_Home activity;

	HomeInfoLoader(Activity_Home activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject d = ReportApi.reportDevice(activity.context);
		if (d != null && d.optInt("flag") == 0) {
			d = d.optJSONObject("data");
			Settings2.uid = d.optInt("uid");
			Settings2.auth = d.optString("auth");
			Settings2.openTaobao = d.optInt("openTaobao");
			activity.app.executor.submit(activity.refreshTask);
		} else {

			// Failures retry by resubmitting loadTask and counting in loadRetries. Once it passes
			// 3, the error message is shown instead.
			if (activity.loadRetries > 3) {
				Message m = new Message();
				m.obj = "抱歉，获取最新数据时发生错误，请重新打开应用";
				activity.handler.sendMessage(m);
			} else {
				activity.loadRetries++;
				activity.app.executor.submit(activity.loadTask);
			}
		}
	}
}
