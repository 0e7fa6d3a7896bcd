/*
 * Opens a star's page by routing a link object of type 6 whose id comes from the tag of the
 * clicked view.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;
import koc.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StarItemClickListener implements View.OnClickListener {

	final Activity_StarList activity;

	StarItemClickListener(Activity_StarList activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		JSONObject localJSONObject = new JSONObject();
		// A JSON error is ignored, and the object is routed with whatever fields were set before
		// it.
		try {
			localJSONObject.put("type", Integer.valueOf(6));
			localJSONObject.put("id", StringUtils.parseInt(view.getTag()));
			localJSONObject.put("title", "");
		} catch (JSONException localJSONException) {

		}
		LinkRouter.route(this.activity, localJSONObject);
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
