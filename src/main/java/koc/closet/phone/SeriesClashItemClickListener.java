/*
 * Opens the clash entry tapped in the grid of the page at loadedCount, routing its JSON object
 * through LinkRouter with type 16.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class SeriesClashItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_ClothesSeries series;
	
	SeriesClashItemClickListener(Activity_ClothesSeries series) {
		this.series = series;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject item = ((JSONObject) series.itemList.get(series.loadedCount)).optJSONArray("clashes").optJSONObject(position);
		try {
			// The type is written into the cached object itself, so it stays set in itemList.
			item.put("type", 16);
		} catch (JSONException e) {}
		LinkRouter.route(series, item);
		series.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);		
	}

}
