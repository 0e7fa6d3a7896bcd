/*
 * Saves the shown star picture as a clothes item. On a tap, the picture's local cache path is
 * worked out and passed to the activity's clothes-add flow.
 */
package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

/**
 * Hands the FileCache path of picUrl's picture to openClothesAdd.
 */
class StarContentSaveClickListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	StarContentSaveClickListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			AbstractFileCache fileCache = new FileCache(activity.context);
			// The cache key is the server prefix joined with picUrl, in the same form the share
			// listener uses, so both resolve to one cached file.
			String filepath = fileCache.getFilePath("http://203.0.113.10/"
					+ activity.picUrl);
			// Any exception cancels silently.
			activity.openClothesAdd(filepath);
		} catch (Exception e) {

		}
	}

}
