/*
 * Opens the series promo link. It builds a route object with type 1002 and the activity's
 * promoLink as "linkUrl", hands it to LinkRouter, then applies the open transition.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class PromoClickListener implements View.OnClickListener {
	final Activity_BrandSeries activity;

	PromoClickListener(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONObject brandObject = new JSONObject();
		try {
			// The object is still empty at this point, so optString("") gives an empty title.
			brandObject.put("title", brandObject.optString(""));
			brandObject.put("type", 1002);
			brandObject.put("linkUrl",
					activity.promoLink);
		} catch (JSONException e) {
		}
		LinkRouter.route(activity, brandObject);
		activity.overridePendingTransition(R.anim.activity_button,
				R.anim.activity_scale);
	}
}
