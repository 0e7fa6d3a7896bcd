/*
 * Turns a tap on a brand page button into a link object holding the brand id and a numeric type.
 * The object goes to LinkRouter, and a slide-in/fade-out transition is then set on the activity.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class BrandLinkClickListener implements View.OnClickListener {
	final Activity_Brand owner;
	
	BrandLinkClickListener(Activity_Brand owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		JSONObject link = new JSONObject();
		try {
			link.put("brand_id", owner.brandId);
		} catch (JSONException ex) {};
		// A view id not matched below leaves the link with brand_id only and no type.
		switch (v.getId()) {
		case R.id.ib_homepage: // 品牌首页
			try {
				link.put("type", 11);
			} catch (JSONException ex) {};
			break;
		case R.id.ib_match: // 品牌搭配
			try {
				link.put("type", 15);
			} catch (JSONException ex) {};
			break;
		case R.id.ib_collocation: // 品牌搭配
			try {
				link.put("type", 3);
			} catch (JSONException ex) {};
			break;
		}
		
		LinkRouter.route(owner, link);
        owner.overridePendingTransition(R.anim.slide_in, R.anim.activity_fade_out);// 淡出
	}
	
}
