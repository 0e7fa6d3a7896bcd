/*
 * Asks for confirmation before the cache is cleared. The dialog is kept in activity.dialog; its
 * confirm button leads to ClearCacheConfirmListener and its cancel button only closes it.
 */
package koc.closet.phone;

import android.app.AlertDialog;
import android.view.View;

class MainClearCacheClickListener implements View.OnClickListener {

	final Activity_Main activity;
	
	MainClearCacheClickListener(Activity_Main main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		activity.dialog = new AlertDialog.Builder(activity).setTitle("确认清除吗？")
				.setMessage("清除缓存文件后，数据将重新读取！")
				.setPositiveButton("确定", new ClearCacheConfirmListener(this))
				.setNegativeButton("取消", new ClearCacheCancelListener(this)).create();
		activity.dialog.show();
	}
}
