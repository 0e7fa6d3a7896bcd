/*
 * Shows a toast on click telling the user that tapping outside the prompt dialog closes the
 * dialog.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.utils.CommonUtils;

class PromptHintClickListener implements View.OnClickListener {

    final Dialog_Prompt a;
	PromptHintClickListener(Dialog_Prompt prompt) {
		a = prompt;
	}

	@Override
	public void onClick(View v) {
        CommonUtils.showToast(a.getBaseContext(), "提示：点击窗口外部关闭窗口！");
	}
}
