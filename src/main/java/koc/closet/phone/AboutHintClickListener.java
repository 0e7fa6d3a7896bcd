/*
 * Shows a toast on click telling the user that tapping outside the about dialog closes it.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.utils.CommonUtils;

class AboutHintClickListener implements View.OnClickListener {

    final Dialog_About a;
	AboutHintClickListener(Dialog_About about) {
		a = about;
	}

	@Override
	public void onClick(View v) {
        CommonUtils.showToast(a.getBaseContext(), "提示：点击窗口外部关闭窗口！");
	}
}
