/*
 * Opens a confirmation dialog when the clear-cache control is clicked. The positive button hands
 * off to ClearConfirmListener and the negative button to CancelClickListener.
 */
package koc.closet.phone;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
	final Activity_Home activity;

	ClearCacheClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("确认清除吗？").setMessage("清除缓存文件后，数据将重新读取！")
				.setPositiveButton("确定", new ClearConfirmListener(this))
				.setNegativeButton("取消", new CancelClickListener(this));
		activity.dialog = b.create();
		activity.dialog.show();
	}
}
