/*
 * Writes the class chosen in the dialog onto its clothes record. On success it flags closet and
 * clothes data as changed and closes with an OK result. If the update fails, it shows a toast and
 * leaves the dialog open for another try.
 */
package koc.closet.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import koc.common.utils.CommonUtils;
import koc.closet.utils.ClosetDao;

class ClassManageSaveClickListener implements View.OnClickListener {

    final Dialog_ClassManage a;
	ClassManageSaveClickListener(Dialog_ClassManage classManage) {
		a = classManage;
	}

	@Override
	public void onClick(View v) {
        // A value of 0 or below means no class was picked, so nothing is written.
        if (a.clothesClassId <= 0) {
            CommonUtils.showToast(a.context, "请选择一个分类。");
            return;
        }
        a.clothes.id = a.clothesClassId;
        // brandId receives the category, which is -1 when a class was picked but no sub-item.
        a.clothes.brandId = a.clothesCategoryId;
        if (!ClosetDao.updateClothesClass(a.context, a.clothes)) {
            CommonUtils.showToast(a.context, "修改分类出错，请重试。");
        } else {
            a.app.closetChanged = true;
            a.app.clothesChanged = true;
            a.intent = new Intent();
            a.setResult(Activity.RESULT_OK, a.intent);
            a.finish();
        }
	}
}
