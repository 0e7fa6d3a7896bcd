/*
 * Finishes the camera dialog once the upload task is done, using the saved flag and errorMessage
 * that task set rather than the result string. On success it sets app.needLooks, and it returns
 * the dialog's intent as an OK result only when returnResult is set.
 */
package koc.closet.phone;

import android.app.Activity;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class CameraUploadCallback implements Callback {

    final Dialog_Camera a;
	CameraUploadCallback(Dialog_Camera camera) {
		a = camera;
	}

	@Override
	public void onCallback(Object result) {
		handleUploadResult((String) result);
	}

	public void handleUploadResult(String result) {
        // The result string is not read here; a null guid and a real one both reach this point.
        if (a.saved) {
            a.app.needLooks = true;
            if (a.returnResult) {
                a.setResult(Activity.RESULT_OK, a.intent);
                a.finish();
            } else {
                a.finish();
            }
        } else {
            // On failure errorMessage holds the text CameraUploadTask set.
            CommonUtils.showToast(a.context, a.errorMessage);
            a.finish();
        }
	}
}
