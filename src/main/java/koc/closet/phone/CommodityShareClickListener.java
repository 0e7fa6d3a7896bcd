package koc.closet.phone;

import android.view.View;

import koc.common.cache.AbstractFileCache;
import koc.common.cache.FileCache;

class CommodityShareClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo a;
	CommodityShareClickListener(Dialog_CommodityInfo info) {
		a = info;
	}

	@Override
	public void onClick(View v) {
		// Any failure during cache lookup or share is swallowed, so the tap then does nothing. The
		// cached file for picUrl may not exist yet.
		try {
	        AbstractFileCache fc = new FileCache(a.context);
	        String fileName = fc.getFilePath(a.picUrl);
			a.openShareDialog("衣橱管家", fileName, "#单品推荐#" + a.title, "详细信息", a.productUrl);	
		} catch (Exception e) {
		}
	}
}
