/*
 * Opens the share dialog for the current content. It passes the cache file path for picUrl's
 * image, the decoded description after a fixed tag, and a link built from starId. A missing
 * description or a decode error stops the run before the dialog opens.
 */
package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

import java.net.URLDecoder;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

class StarContentShareClickListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	StarContentShareClickListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			AbstractFileCache fileCache = new FileCache(activity.context);
			String address = fileCache.getFilePath("http://203.0.113.10/"
					+ activity.picUrl);
			String body = URLDecoder.decode(
					activity.detailJson.getString("description"), "iso8859-1");
			String content = new String(body.getBytes("iso8859-1"), "UTF-8");
			activity.openShareDialog("衣橱管家", address, "#星装解析#" + content,
					"详细内容", "http://203.0.113.10/showcontent.php?id="
							+ activity.starId);
		} catch (Exception e) {

		}
	}

}
