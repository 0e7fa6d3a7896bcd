/*
 * Runs a sign-in with an outside account in the background and returns a status string for the
 * result callback. It saves the auth token on the server, registers this device for the returned
 * user id, fetches the profile, stores it locally and marks the app's cached lists as stale. Each
 * step runs only when the one before it succeeded. "0" means success, a server flag is passed
 * through unchanged, and the other strings name the step that failed.
 */
package koc.closet.phone;

import koc.closet.model.UserInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.ClosetApi;
import koc.common.asynctask.Callable;
import koc.common.utils.DateUtils;
import koc.common.utils.EscapeUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallable implements Callable {

	private final Dialog_UserInfo info;
	private final String openId;
	private final String accessToken;
	private final String expiresIn;
	private final String expiresDate;
	private final int loginType;

	LoginCallable(final Dialog_UserInfo info, final int loginType,
			final String openId, final String accessToken, final String expiresIn,
			final String expiresDate) {
		this.info = info;
		this.loginType = loginType;
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.expiresDate = expiresDate;
	}

	/**
	 * No step catches JSONException, so a missing or mistyped field in either reply ends the login
	 * by throwing out of call().
	 */
	public String doLogin() throws JSONException {
		String rs;
		final JSONObject authResult = ClosetApi.saveAuth(info.context,
				loginType, openId, accessToken, expiresIn, expiresDate);
		// A null reply is reported as "500", and a null profile reply below is reported as "501",
		// so the two calls can be told apart in the error toast.
		if (authResult == null) {
			rs = "500";
		} else if (!authResult.getString("flag").equals("0")) {
			rs = authResult.getString("flag");
		} else {
			final UserInfo model = new UserInfo();
			// The uid from the auth reply is kept on the model and is also the id the device is
			// registered under next.
			model.id = authResult.getInt("uid");
			if (ClosetApi
					.registerEquipment(info.context,
							model.id)) {
				final JSONObject user_get = ClosetApi
						.getUserInfo(info.context);
				if (user_get == null) {
					rs = "501";
				} else if (!user_get.getString("flag").equals("0")) {
					rs = user_get.getString("flag");
				} else {
					// Each *_edate value is parsed as yyyyMMddHHmmss and reformatted.
					model.gender = user_get.getInt("gender");
					model.nickName = EscapeUtils.unescape(user_get.getString("uname"));
					model.authSina = user_get.getBoolean("auth_sinaweibo");
					model.authSinaId = EscapeUtils.unescape(user_get
							.getString("auth_sinaweibo_id"));
					model.authSinaName = EscapeUtils.unescape(user_get
							.getString("auth_sinaweibo_name"));
					model.authSinaExpires = DateUtils.formatDate(DateUtils.parseDate(user_get.getString(
							"auth_sinaweibo_edate"), "yyyyMMddHHmmss"));
					model.authQq = user_get.getBoolean("auth_qq");
					model.authQqId = EscapeUtils.unescape(user_get
							.getString("auth_qq_id"));
					model.authQqName = EscapeUtils.unescape(user_get
							.getString("auth_qq_name"));
					model.authQqExpires = DateUtils.formatDate(DateUtils.parseDate(
							user_get.getString("auth_qq_edate"), "yyyyMMddHHmmss"));
					model.authTaobao = user_get.getBoolean("auth_taobao");
					model.authTaobaoId = EscapeUtils.unescape(user_get
							.getString("auth_taobao_id"));
					model.authTaobaoName = EscapeUtils.unescape(user_get
							.getString("auth_taobao_name"));
					model.authTaobaoExpires = DateUtils.formatDate(DateUtils.parseDate(
							user_get.getString("auth_taobao_edate"), "yyyyMMddHHmmss"));

					// App state is touched only after the profile is stored. A failed save returns
					// "DB-Error" after the server side has already accepted the auth and the
					// device.
					if (!ClosetDao.saveUser(info.context, model)) {
						rs = "DB-Error";
					} else {
						// The user state is reloaded from the saved row first. The four reload flags
						// are set after that.
						info.app.refreshUserInfo();
						info.app.clothesChanged = true;
						info.app.closetChanged = true;
						info.app.matchChanged = true;
						info.app.needLooks = true;
						rs = "0";
					}
				}
			} else {
				rs = "EquipmentResponse-Error";
			}
		}
		return rs;
	}

	@Override
	public Object call() throws JSONException {
		return this.doLogin();
	}
}
