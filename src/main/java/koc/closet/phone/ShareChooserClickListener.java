/*
 * Opens the system share chooser with a fixed recommendation text, and when share.png exists in
 * the external storage folder it adds that picture as an image stream.
 */
package koc.closet.phone;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import koc.common.utils.CommonUtils;

class ShareChooserClickListener implements View.OnClickListener {
	final Dialog_About dialog;

	ShareChooserClickListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		Intent localIntent = new Intent();
		localIntent.setAction("android.intent.action.SEND");
		localIntent
				.putExtra("android.intent.extra.TEXT",
						"我正在用\"衣橱管家\"管理我衣柜里的衣服，挺不错的很简单易用，推荐你们也去装一个试试，现在只有安卓手机才能用哦，点下面链接直接安装。http://a.myapp.com/h/?sid=azi5dzamnlsrz9yrdn-ngmur&g_f=-1#id=appdetail&appid=10033536");
		localIntent.setType("text/plain");
		String picPath = CommonUtils.getSdCardPath() + "yichuguanjia/"
				+ "share.png";
		File localFile = new File(picPath);
		// With the picture present, the type switches to image/png and the file is sent as a
		// content URI from the app's file provider.
		if (localFile.exists()) {
			localIntent.setType("image/png");
			localIntent
					.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(dialog, "koc.closet.phone.fileprovider", localFile));
		}
		// The read-grant flag lets the receiving app open that URI.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		dialog.startActivity(Intent.createChooser(localIntent, "分享到"));
	}
}
