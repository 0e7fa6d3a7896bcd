package koc.closet.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

import koc.common.utils.CommonUtils;
import koc.common.utils.ImageUtils;

/**
 * Shares the app's download page to the com.tencent.mm app through its SDK, with a fixed title and
 * description. When share.png exists, it adds a 100 by 100 thumbnail. If the app is not installed,
 * a toast is shown instead.
 */
class WeChatShareClickListener implements View.OnClickListener {
	
	final Dialog_About dialog;

	WeChatShareClickListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		if (!this.dialog.isPackageInstalled("com.tencent.mm")) {
			CommonUtils.showToast(this.dialog, "您还没有安装微信");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://a.myapp.com/h/?sid=azi5dzamnlsrz9yrdn-ngmur&g_f=-1#id=appdetail&appid=10033536";
			WXMediaMessage msg = new WXMediaMessage(webpage);
			String picPath = CommonUtils.getSdCardPath() + "yichuguanjia/"
					+ "share.png";
			if (new File(picPath).exists()) {
				Bitmap localBitmap = BitmapFactory.decodeFile(picPath);
				// A file that does not decode adds no thumbnail; a picture already 100 by 100
				// comes back from scaling as the same bitmap and is not recycled.
				if (localBitmap != null) {
					Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap,
							100, 100, true);
					if (localBitmap2 != localBitmap) localBitmap.recycle();
					// thumbData holds the scaled picture as PNG bytes made by ImageUtils.
					msg.thumbData = ImageUtils.toPngBytes(localBitmap2);
				}
			}
			msg.title = "MM衣橱管理利器";
			msg.description = "我正在用\"衣橱管家\"管理我衣柜里的衣服，挺不错的很简单易用，推荐你们也去装一个试试，现在只有安卓手机才能用哦，点下面链接直接安装。";

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction tag is the word webpage passed through the dialog's appendTimestamp.
			req.transaction = this.dialog.appendTimestamp("webpage");
			req.message = msg;
			req.scene = 1;
			// The request goes to the installed app through the dialog's wxApi.
			this.dialog.wxApi.sendReq(req);
		}
	}
}
