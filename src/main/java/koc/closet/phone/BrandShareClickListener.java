/*
 * Builds a JSON payload of type 1002 with the activity's linkUrl and passes it to LinkRouter with
 * the activity as context. It then applies the push-left transition.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class BrandShareClickListener implements View.OnClickListener {
	final Activity_Brand outerThis;

	BrandShareClickListener(Activity_Brand fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onClick(View view) {
		JSONObject shareData = new JSONObject();
		try {
			shareData.put("title", shareData.optString(""));
			shareData.put("type", 1002);
			// A JSONException is swallowed, and routing still runs with whatever fields were put.
			shareData.put("linkUrl", outerThis.linkUrl);
		} catch (JSONException e) {
		}

		LinkRouter.route(outerThis, shareData);
		outerThis.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
