/*
 * Opens the dialog's share sheet for this commodity. It passes the cached file path for picUrl,
 * the title with a hashtag prefix, and the product URL.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

class CommodityShareClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo dialog;
	CommodityShareClickListener(Dialog_CommodityInfo info) {
		dialog = info;
	}

	@Override
	public void onClick(View v) {
		// Any exception, for example from the cache lookup, is caught and dropped, so a failed
		// share shows nothing to the user.
		try {
	        AbstractFileCache cache = new FileCache(dialog.context);
	        String fileName = cache.getFilePath(dialog.picUrl);
			dialog.openShareDialog("衣橱管家", fileName, "#单品推荐#" + dialog.title, "详细信息", dialog.productUrl);	
		} catch (Exception e) {
		}
	}
}
