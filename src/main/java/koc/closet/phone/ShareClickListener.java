/*
 * Opens the share dialog for the collocation. The title is fixed, the image is the cached picture
 * file, the text is built from the season, and the link embeds the activity's guid. Any failure is
 * ignored.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

// 分享页面
class ShareClickListener implements View.OnClickListener {
	Activity_CollocationInfo activity;

	ShareClickListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			AbstractFileCache cache = new FileCache(activity.context);
			activity.openShareDialog(
					"衣橱管家",
					cache.getFilePath(activity.collocation.picUrl),
					"#时尚达人#" + activity.collocation.season,
					"详细信息",
					"http://203.0.113.10/showcollocation.php?guid="
							+ activity.guid);
		} catch (Exception ex) {
		}
	}

}
