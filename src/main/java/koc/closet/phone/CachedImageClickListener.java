/*
 * Resolves the local cache file for the collocation's picture URL and passes that path to
 * openClothesAdd. Any failure, such as a missing picUrl, is silently ignored.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

// 添加原有缓存图片
class CachedImageClickListener implements View.OnClickListener {
	Activity_CollocationInfo activity;

	CachedImageClickListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			AbstractFileCache cache = new FileCache(activity.context);
			activity.openClothesAdd(cache
					.getFilePath(activity.collocation.picUrl));
		} catch (Exception ex) {
		}
	}

}
