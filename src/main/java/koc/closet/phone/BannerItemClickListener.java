/*
 * Opens Activity_CommodityBuy for a tapped banner, passing the unescaped target_url of its
 * promoList entry as the Url extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class BannerItemClickListener implements View.OnClickListener {
	private final int position;
	final BannerPagerAdapter outerThis;

	BannerItemClickListener(BannerPagerAdapter adapter, int position) {
		this.outerThis = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The position is fixed when BannerPagerAdapter creates the page, but the entry is read
		// from promoList at click time.
		JSONObject banner = (JSONObject) outerThis.outerThis.promoList
				.get(this.position);
		try {
			intent.putExtra("Url",
					EscapeUtils.unescape(banner.getString("target_url")));
			intent.setClass(outerThis.outerThis.context,
					Activity_CommodityBuy.class);
		} catch (Exception e) {
			// A banner without a readable target_url opens nothing.
			return;
		}
		outerThis.outerThis.startActivity(intent);
	}
}
