/*
 * Applies a completed love to the page at loadedCount. It turns the heart red and drops its
 * listener, and adds one to both the shown count and the cached item's love value. It then appends
 * the item id to the saved clothes_love_list, so ClothesDetailBinder shows the item as loved
 * afterwards.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import koc.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ClothesLoveUpdater implements Runnable {
	
	final Activity_ClothesSeries series;
	
	ClothesLoveUpdater(Activity_ClothesSeries series) {
		this.series = series;
	}

	@Override
	public void run() {
		View view = series.pager.findViewById(series.loadedCount);
		IconTextView img_love = (IconTextView) view.findViewById(R.id.glyph_clothes_love);
		img_love.setOnClickListener(null);
		img_love.setTextColor(Color.RED);
		TextView text_love = (TextView) view.findViewById(R.id.text_clothes_love);
		// Count text that does not parse as an int counts as 0, so it then shows 1.
		text_love.setText(String.valueOf(StringUtils.parseIntOrDefault(text_love.getText(), 0) + 1));
		try {
			((JSONObject) series.itemList.get(series.loadedCount)).optJSONObject("clothes").put("love", ((JSONObject) series.itemList.get(series.loadedCount)).optJSONObject("clothes").optInt("love") + 1);
		} catch (JSONException e) {}
		// A comma is added only when the list is not empty: "" becomes "7", and "3" becomes "3,7".
		series.prefs.edit().putString("clothes_love_list", series.loveList + (series.loveList.length() == 0 ? "" : ",") + ((JSONObject) series.itemList.get(series.loadedCount)).optJSONObject("clothes").optInt("id")).commit();
		// Clears the flag SeriesLoveClickListener set, so the next tap is accepted again.
		series.isLoading = false;		
	}

}
