package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the promo link of the shown page, read from promoLink at click time.
 */
class PromoBannerClickListener implements View.OnClickListener {
	
	final Activity_ClothesSeries series;
	
	PromoBannerClickListener(Activity_ClothesSeries series) {
		this.series = series;
	}

	@Override
	public void onClick(View v) {
		JSONObject link = new JSONObject();
		try {
			link.put("title", link.optString(""));
			// Type 1002 with linkUrl is the same link form SeriesPromoItemClickListener builds.
			link.put("type", 1002);
			link.put("linkUrl", series.promoLink);
		} catch (JSONException e) {}
		LinkRouter.route(series, link);
		// The slide animation has to follow the route call to apply to the screen it opens.
		series.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);		
	}

}
