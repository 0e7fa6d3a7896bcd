/*
 * Binds the detail page shown at series.loadedCount from its cached item in series.itemList and
 * its entry in series.clothesArray: the promo header button, the love count and heart, and the
 * promo and clash grids. It reads only shared state on series, so loadedCount and itemList must be
 * set before it runs. If the item or its page view is missing, nothing is bound.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.module.Module_GridView;

import org.json.JSONObject;

class ClothesDetailBinder implements Runnable {
	
	final Activity_ClothesSeries series;
	
	ClothesDetailBinder(Activity_ClothesSeries series) {
		this.series = series;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		// Each page's view id is its position, set in ClothesPagerAdapter.instantiateItem, so this
		// finds the page for loadedCount; it is null when that page is not instantiated.
		View view = series.pager.findViewById(series.loadedCount);
		JSONObject item = (JSONObject) series.itemList.get(series.loadedCount);
		if (item != null && view != null) {
			JSONObject clothes = item.optJSONObject("clothes");
			JSONObject series_item = series.clothesArray.optJSONObject(series.loadedCount);
			// promoLink is the link that PromoBannerClickListener opens; an empty
			// string hides the banner.
			series.promoLink = series_item.optString("promo");
			if (series.promoLink.equalsIgnoreCase("") == false) {
				series.header.extraButton.setVisibility(View.VISIBLE);
				series.header.extraButton.setOnClickListener(new PromoBannerClickListener(series));
			} else {
				series.header.extraButton.setVisibility(View.GONE);
			}
			TextView text_love = (TextView) view.findViewById(R.id.text_clothes_love);
			text_love.setText(clothes.optString("love"));
			IconTextView img_love = (IconTextView) view.findViewById(R.id.glyph_clothes_love);
			series.loveList = series.prefs.getString("clothes_love_list", "");
			// Membership test on the comma-separated id list: wrapping both sides in commas stops
			// id 12 from matching inside "112". For example, the list "3,12" becomes ",3,12," and
			// that contains ",12,".
			if (("," + series.loveList + ",").indexOf("," + clothes.optString("id") + ",") >= 0) {
				img_love.setTextColor(Color.RED);
			} else {
				img_love.setTextColor(Color.GRAY);
				// Only an item not yet loved gets the listener, so a red heart ignores taps.
				img_love.setOnClickListener(new SeriesLoveClickListener(series));
			}
			LinearLayout layout_promoClothes = (LinearLayout) view.findViewById(R.id.layout_promoClothes);
			Module_GridView grid_promoClothes = (Module_GridView) view.findViewById(R.id.grid_promoClothes);
			if (item.optJSONArray("promoClothes").length() > 0) {
				// The adapter is attached only once per grid; later binds just notify the shared
				// adapter that its data changed.
				if (grid_promoClothes.getAdapter() == null) {
					grid_promoClothes.setAdapter(series.promoAdapter);
					grid_promoClothes.setOnItemClickListener(new SeriesPromoItemClickListener(series));
				} else
					series.promoAdapter.notifyDataSetChanged();
				layout_promoClothes.setVisibility(View.VISIBLE);
			} else 
				layout_promoClothes.setVisibility(View.GONE);
			LinearLayout layout_clashes = (LinearLayout) view.findViewById(R.id.layout_clashes);
			TextView head_clashes = (TextView) view.findViewById(R.id.head_clashes);
			Module_GridView grid_clashes = (Module_GridView) view.findViewById(R.id.grid_clashes);
			if (item.optJSONArray("clashes").length() > 0) {
				if (grid_clashes.getAdapter() == null) {
					grid_clashes.setAdapter(series.clashAdapter);
					grid_clashes.setOnItemClickListener(new SeriesClashItemClickListener(series));
				} else
					series.clashAdapter.notifyDataSetChanged();
				layout_clashes.setVisibility(View.VISIBLE);
				head_clashes.setText("明星");
			} else
				layout_clashes.setVisibility(View.GONE);
		}
	}

}
