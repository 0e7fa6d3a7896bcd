/*
 * Receives the outcome of a QQ share. Cancel and error do nothing. Completion casts the result to
 * JSONObject and hands it to onJsonComplete, which is empty here.
 */
package koc.closet.phone;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class ShareQQListener implements IUiListener {

    final Dialog_Share a;
	ShareQQListener(Dialog_Share share) {
		a = share;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object result) {
		JSONObject jo = (JSONObject)result;
		onJsonComplete(jo);
	}

	@Override
	public void onError(UiError e) {
	}
	
	protected void onJsonComplete(JSONObject jo) {
	}
}
