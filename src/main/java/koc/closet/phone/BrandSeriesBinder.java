/*
 * Fills the Activity_BrandSeries header from the "series" object in brandJson, so it must run
 * after brandJson is set. It sizes the logo and banner, sets the gender icon, loads the logo and
 * writes the title and subtitle. It shows the promo icon when a link is present. It then takes
 * "clothes" as seriesArray and calls refreshHeader, which leaves the grid data in place for the
 * adapter.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class BrandSeriesBinder implements Runnable {
	final Activity_BrandSeries activity;

	BrandSeriesBinder(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Every later read goes through o, so brandJson must hold a "series" object.
		JSONObject o = activity.brandJson.optJSONObject("series");

		// logo image size
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Square logo a quarter of screenWidth wide, e.g. 720 / 4 = 180; the banner reuses the
		// same params.
		lp.width = Settings2.screenWidth / 4;
		lp.height = lp.width;

		activity.logoView.setImageDrawable(null);
		activity.logoView.setLayoutParams(lp);
		activity.bannerView.setLayoutParams(lp);

		// Gender 1 leaves the gender icon untouched, 2 shows a blue male icon, any other value hides
		// it.
		switch (o.optInt("gender")) {
		case 1:
			break;
		case 2:
			activity.genderIcon.setText("{fa-male}");
			activity.genderIcon.setTextColor(Color.parseColor("#3366CC"));
			break;
		default:
			activity.genderIcon.setVisibility(View.GONE);
			break;
		}

		activity.loadImageFull(true, o.optString("pic"), activity.logoView,
				4, null, false, lp.width, -1, true, -1);
		activity.titleView.setText(" " + o.optString("year")
				+ o.optString("series"));
		activity.subtitleView.setText(o.optString("bdesc"));
		// The title joins brand, a space, year and series, e.g. brand "B", year "Y" and series "S"
		// give "B YS"; titleView instead starts with a space and leaves out the brand.
		activity.title = o.optString("brand") + " " + o.optString("year")
				+ o.optString("series");
		activity.header.titleText.setText(o.optString("brand"));

		activity.promoLink = o.optString("promo");
		// optString returns "" for a missing "promo", so the icon and its listener are set only
		// when a link is present.
		if (!activity.promoLink.equalsIgnoreCase("")) {
			activity.header.searchIcon.setVisibility(View.VISIBLE);
			activity.header.searchIcon.setOnClickListener(new PromoClickListener(activity));
		}

		// Set after the header is filled so refreshHeader sees the new clothes array.
		activity.seriesArray = activity.brandJson.optJSONArray("clothes");
		activity.refreshHeader();
	}
}
