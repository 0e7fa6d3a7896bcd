/*
 * Handles the Tencent login result for the user-info dialog. A response whose ret is "0" yields
 * the openid, the access token and its lifetime. The absolute expiry is formatted as
 * yyyyMMddHHmmss, and all of these go to the dialog's runAsync with code 200. Any other ret, or
 * any exception while reading the response, shows a retry toast.
 */
package koc.closet.phone;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;

import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
	final Dialog_UserInfo dialog;

	QqLoginListener(Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	protected void handleResponse(JSONObject response) {
		try {
			if (!response.getString("ret").equals("0")) {
				CommonUtils.showToast(dialog.context, "登录出错，请重试(" + response.getString("ret") + ")");
			} else {
				String openid = response.getString("openid");
				String token = response.getString("access_token");
				String expires = response.getString("expires_in");
				// expires_in is in seconds, so it is scaled to milliseconds and added to now; e.g.
				// 7776000 s gives a date 90 days ahead.
				String date = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date(
								System.currentTimeMillis() + Long.parseLong(expires) * 1000L));
				
				dialog.runAsync(200,
						openid, token, expires, date);
			}
		} catch (Exception e) {
			CommonUtils.showToast(dialog.context, "登录出错，请重试(" + e.getMessage() + ")");
		}
	}

	@Override
	public void onCancel() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(Object arg0) {
		handleResponse((JSONObject)arg0);
	}

	@Override
	public void onError(UiError e) {
		CommonUtils.showToast(dialog.context, "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
	}
}
