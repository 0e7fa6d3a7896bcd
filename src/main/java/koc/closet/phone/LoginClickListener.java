/*
 * Starts a third-party login from the user-info dialog once a network is available. The Tencent
 * and Weibo SDK objects are created on first use and kept on the dialog, so later taps reuse them.
 * Each tap creates a fresh result listener, QqLoginListener or WeiboLoginListener, which passes
 * the resulting token back to the dialog.
 */
package koc.closet.phone;

import android.view.View;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import koc.common.utils.CommonUtils;

class LoginClickListener implements View.OnClickListener {
	final Dialog_UserInfo dialog;

	LoginClickListener(Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no network only a toast is shown and no SDK object is created.
		if (!CommonUtils.isNetworkAvailable(dialog.context)) {
			CommonUtils.showToast(dialog.context, "请连接网络...");
		} else {
			switch (v.getId()) {
			case R.id.qq_status:
			case R.id.rl_login:// tencent login
				if (dialog.tencent == null) {
					dialog.tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", dialog.context);
				}
				QqLoginListener qqListener = new QqLoginListener(dialog);
				dialog.tencent.login(
						dialog,
						"get_user_info,get_simple_userinfo,add_share,list_album,upload_pic,"
								+ "add_album,list_photo,check_page_fans,get_info,add_t,add_pic_t,"
								+ "get_repost_list,get_other_info,get_fanslist,get_idollist,add_idol,del_idol",
						qqListener
						);
	            break;
			case R.id.sina_status:
			case R.id.sina_login:// sina login
				if (dialog.ssoHandler == null) {
					dialog.ssoHandler = new SsoHandler(
							dialog, dialog.weiboAuth);
				}
				WeiboLoginListener weiboListener = new WeiboLoginListener(dialog);
				dialog.ssoHandler.authorize(weiboListener, null);
				break;
			}
		}
	}
}
