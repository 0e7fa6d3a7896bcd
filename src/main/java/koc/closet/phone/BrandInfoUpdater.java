package koc.closet.phone;

import android.view.View;
import android.widget.RelativeLayout;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

/**
 * Fills the brand page from brandJson: the header (logo, name, home page link) and the three
 * sections, each hidden while its array is empty.
 */
class BrandInfoUpdater implements Runnable {
	final Activity_Brand brand;

	BrandInfoUpdater(Activity_Brand ref) {
		brand = ref;
	}

	@Override
	public void run() {
		JSONObject o = brand.brandJson.optJSONObject("brand");

		// logo image size, a quarter of the screen width; the banner reuses the same params
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.width = Settings2.screenWidth / 4;
		lp.height = lp.width;

		brand.logoView.setImageDrawable(null);
		brand.logoView.setLayoutParams(lp);
		brand.bannerView.setLayoutParams(lp);
		brand.loadImageFull(true, o.optString("logo"), brand.logoView,
				4, null, false, lp.width, -1, true, -1);
		brand.titleView.setText(o.optString("name"));

		// the header opens the brand's home page
		brand.linkUrl = o.optString("linkUrl");
		if (!brand.linkUrl.equalsIgnoreCase("")) {
			brand.headerLayout.setOnClickListener(new BrandShareClickListener(brand));
		}

		// pictures, events and series, in the order of the sections
		brand.brandItems = brand.brandJson.optJSONArray("clothes");
		brand.eventList = brand.brandJson.optJSONArray("events");
		brand.seriesArray = brand.brandJson.optJSONArray("series");
		brand.sectionOneLayout.setVisibility(brand.brandItems.length() > 0 ? View.VISIBLE : View.GONE);
		brand.sectionTwoLayout.setVisibility(brand.eventList.length() > 0 ? View.VISIBLE : View.GONE);
		brand.sectionThreeLayout.setVisibility(brand.seriesArray.length() > 0 ? View.VISIBLE : View.GONE);

		brand.refreshSeries();
		brand.refreshList();
		brand.refreshBrand();
	}
}
