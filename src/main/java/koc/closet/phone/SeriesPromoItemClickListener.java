/*
 * Opens the promo clothes entry tapped in the page's grid. Its sname becomes the title and type
 * 1002 is set before LinkRouter routes it, the same link form PromoBannerClickListener builds.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class SeriesPromoItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_ClothesSeries series;
	
	SeriesPromoItemClickListener(Activity_ClothesSeries series) {
		this.series = series;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject item = ((JSONObject) series.itemList.get(series.loadedCount)).optJSONArray("promoClothes").optJSONObject(position);
		try {
			// Both keys go onto the cached object inside itemList, not onto a copy.
			item.put("title", item.optString("sname"));
			item.put("type", 1002);
		} catch (JSONException e) {}
		LinkRouter.route(series, item);
		series.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);		
	}

}
