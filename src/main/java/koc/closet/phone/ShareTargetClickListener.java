/*
 * Sends the dialog's share content to whichever target button was tapped: WeChat friend or
 * Moments, Qzone through the QQ SDK, Weibo, Tencent Weibo, or the dialog's shareText. The content
 * is a title, a description, a picture path and an optional web URL. Whether shareWebUrl is set
 * shapes the message for every target except the last button. The dialog supplies the SDK handles
 * and helpers, and its closeShare dismisses the panel after a send.
 */
package koc.closet.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;
import koc.common.utils.ImageUtils;

class ShareTargetClickListener implements View.OnClickListener {

    final Dialog_Share a;
	ShareTargetClickListener(Dialog_Share share) {
		a = share;
	}

	@Override
	public void onClick(View v) {
        // Every branch that starts a share then calls closeShare. A missing client package
        // shows a toast and stops before that.
        switch (v.getId()) {
            case R.id.btnShareWeChatFriend:
            case R.id.btnShareWeChatMoments: {
                // Both WeChat buttons share this path. The client package is checked first, so no
                // request is built when WeChat is absent.
                if (!a.isPackageInstalled("com.tencent.mm")) {
                    CommonUtils.showToast(a, "您还没有安装微信!");
                    break;
                }

                WXMediaMessage msg = new WXMediaMessage();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // With no web URL this is a picture share: the image object points at the local
                // file, and the transaction is tagged img.
                if (a.shareWebUrl == null) {
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(a.sharePicPath);
                    req.transaction = a.appendTimestamp("img");
                    msg.mediaObject = imgObj;
                    msg.title = a.shareTitle;
                    msg.description = a.shareDescription;
                } else {
                    WXWebpageObject webObj = new WXWebpageObject();
                    webObj.webpageUrl = a.shareWebUrl;
                    req.transaction = a.appendTimestamp("webpage");
                    msg.mediaObject = webObj;
                    // For Moments the description becomes the title and the description is left
                    // empty. For example, title T and description D post to Moments with title D,
                    // while a friend share gets title T and description D.
                    msg.title = v.getId() == R.id.btnShareWeChatMoments ? a.shareDescription : a.shareTitle;
                    msg.description = v.getId() == R.id.btnShareWeChatMoments ? "" : a.shareDescription;
                }

                // A thumbnail is added only if the picture file exists and decodes. The source is
                // recycled unless scaleBitmap returned it as it was (already 100 on its longer side).
                if (a.sharePicPath != null && new File(a.sharePicPath).exists()) {
                    final Bitmap bitmap = BitmapFactory.decodeFile(a.sharePicPath);
                    if (bitmap != null) {
                        final Bitmap resizeBitmap = a.scaleBitmap(bitmap);
                        if (resizeBitmap != bitmap) bitmap.recycle();
                        msg.thumbData = ImageUtils.toPngBytes(resizeBitmap);
                    }
                }

                req.message = msg;
                // In the WeChat SDK, scene 0 sends to a chat and scene 1 to the Moments timeline.
                req.scene = v.getId() == R.id.btnShareWeChatMoments ? 1 : 0;
                
                a.wxApi.sendReq(req);

                // closeShare runs right after sendReq returns and does not wait for WeChat's
                // reply.
                a.closeShare();
                break;
            }

            case R.id.btnShareQQ: {
                // This path checks for no installed package; the SDK call is made either way.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", a.shareTitle);
                params.putString("summary", a.shareDescription);
                if (a.shareWebUrl != null) {
                    params.putString("targetUrl", a.shareWebUrl);
                }
                ArrayList<String> imageUrls = new ArrayList<String>();
                // sharePicPath is added even when it is null, so the list always holds exactly one
                // entry.
                imageUrls.add(a.sharePicPath);
                params.putStringArrayList("imageUrl", imageUrls);
                params.putInt("cflag", 1);
                // A new Tencent instance is created on each click rather than kept on the dialog.
                Tencent tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", a.context);
                // The listener's callbacks take no action, so the share outcome does not change
                // the dialog.
                tencent.shareToQzone(a, params, new ShareQQListener(a));
                a.closeShare();
                break;
            }

            case R.id.btnShareWeibo: {
                // The threshold decides only between a multi-message and a single-message share.
                // Both get the same flags, and the last flag is true only when a web URL is set.
                if (a.weiboApi.getWeiboAppSupportAPI() >= 10351) { // 判断微博客户端是否支持多消息分享
                    a.shareMultiMessage(true, true, a.shareWebUrl != null);
                } else {
                    a.shareSingleMessage(true, true, a.shareWebUrl != null);
                }
                a.closeShare();
                break;
            }

            case R.id.btnShareWeiboTencent: {
                String weiboTenCentPkgName = "com.tencent.WBlog";
                if (!a.isPackageInstalled(weiboTenCentPkgName)) {
                    CommonUtils.showToast(a, "您还没有安装腾讯微博!");
                    break;
                }

                // The intent targets the Tencent Weibo share component directly instead of going
                // through a chooser.
                ComponentName comp = new ComponentName("com.tencent.WBlog", "com.tencent.WBlog.intentproxy.TencentWeiboIntent");

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setComponent(comp);
                // The picture is first copied to a fixed file under the SD card path, so each
                // share overwrites the previous copy.
                String shareNewFileName = CommonUtils.getSdCardPath() + "yichuguanjia/";
                String shareFileName = "SharePic.jpg";
                // If the copy fails, the intent carries only text, with no type or stream.
                if (FileUtils.copyFile(a.getContentResolver(), a.sharePicPath, shareNewFileName + shareFileName)) {
                    intent.setType("image/jpeg");
                    // The copy is exposed through the app's FileProvider authority; the read-grant
                    // flag set below lets the receiving app open it.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(a, "koc.closet.phone.fileprovider", new File(shareNewFileName + shareFileName)));
                }
                // The text is #title# followed by the description, plus a space and the URL when
                // one exists. For example, title T, description D and URL U give #T#D U.
                intent.putExtra(Intent.EXTRA_TEXT, "#" + a.shareTitle + "#" + a.shareDescription 
                		+ (a.shareWebUrl == null ? "" : (" " + a.shareWebUrl)));
                // setFlags replaces any flags set earlier with NEW_TASK plus the URI read grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                a.startActivity(intent);
                a.closeShare();
                break;
            }

            case R.id.btnShareQzone: {
                // This button ignores shareWebUrl and sends only the hashtag text and the picture
                // path.
                a.shareText("#" + a.shareTitle + "#" + a.shareDescription, a.sharePicPath);
                a.closeShare();
                break;
            }
        }
	}
}
