/*
 * Opens a fixed link in the com.tencent.mm app when it is installed, and otherwise shows a toast.
 */
package koc.closet.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import koc.common.utils.CommonUtils;

class WeChatOpenClickListener implements View.OnClickListener {
	final Dialog_About dialog;

	WeChatOpenClickListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		try {
			if (!this.dialog.isPackageInstalled("com.tencent.mm")) {
				CommonUtils.showToast(this.dialog, "您还没有安装微信");
			} else {
				Intent localIntent = new Intent("android.intent.action.VIEW");
				// setPackage restricts the view intent to that app, so no other app can take the
				// link.
				localIntent.setPackage("com.tencent.mm");
				localIntent
						.setData(Uri.parse("http://weixin.qq.com/r/_XUQCGPENT5KrSdr9yDr"));
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dialog.startActivity(localIntent);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
