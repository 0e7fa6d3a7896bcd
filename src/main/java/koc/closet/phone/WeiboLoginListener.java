/*
 * Handles the Weibo authorization result for the user-info dialog. A bundle with an authorization
 * code only logs the code. Otherwise the access token and its lifetime build the static
 * Oauth2AccessToken on Dialog_UserInfo. If that session is valid, its expiry is formatted as
 * yyyyMMddHHmmss and passed with the token to runAsync, using code 100 and an empty openid.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

import koc.common.utils.CommonUtils;

class WeiboLoginListener implements WeiboAuthListener {
	final Dialog_UserInfo dialog;

	WeiboLoginListener(Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String code = values.getString("code");
		if (code != null) {
			Log.d("sign", code + "");
		} else {
			String token = values.getString("access_token");
			String expires = values.getString("expires_in");
			
			Dialog_UserInfo.sinaAccessToken = new Oauth2AccessToken(token, expires);
			// An invalid session stops here with no message to the user.
			if (Dialog_UserInfo.sinaAccessToken.isSessionValid()) {
				String date = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date(Dialog_UserInfo.sinaAccessToken.getExpiresTime()));
				
				dialog.runAsync(100, "", 
						token, expires, date);
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		CommonUtils.showToast(dialog.context, e.getMessage());
	}

	@Override
	public void onCancel() {
	}
	
}
