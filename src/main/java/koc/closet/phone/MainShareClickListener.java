/*
 * Shares a fixed promotional text through the main activity's shareText, together with the path of
 * share.png in the yichuguanjia folder of external storage.
 */
package koc.closet.phone;

import android.os.Environment;
import android.view.View;

import java.io.File;

class MainShareClickListener implements View.OnClickListener {
	
	final Activity_Main activity;
	
	MainShareClickListener(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		// Any exception is caught and dropped, so a failed share shows no message.
		try {
			String imagePath = Environment.getExternalStorageDirectory()
					.getPath() + File.separator + "yichuguanjia" + File.separator + "share.png";
			activity.shareText("#衣橱管家# 衣物管理工具App，只需要简单的拍照然后归纳分类，就可以帮你管理你衣橱里面的所有物品，还能看看时尚达人和明星是怎么穿的哦！下载地址：http://www.download.example/d", imagePath);
		} catch (Exception e) {
		}
	}
}
