/*
 * Starts SaveClothesTask on submit once a category is chosen; a negative classId shows a toast
 * instead and nothing is saved.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.utils.CommonUtils;

class SubmitClickListener implements View.OnClickListener {
    final Activity_ClothesAdd activity;

    SubmitClickListener(final Activity_ClothesAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.classId < 0) {
            CommonUtils.showToast(this.activity, "\u8bf7\u9009\u62e9\u5206\u7c7b\u518d\u63d0\u4ea4");
        } else {
            // Creates a new task each time, since an AsyncTask instance can be executed only once.
            new SaveClothesTask(this.activity).execute(new Void[0]);
        }
    }
}
