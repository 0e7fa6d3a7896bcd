/*
 * Routes a URL fixed when the listener is built as a type 1002 link through LinkRouter, using the
 * adapter's activity for both the routing and the transition.
 */
package koc.closet.phone;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import koc.closet.utils.LinkRouter;

class EventClothesPromoClickListener implements View.OnClickListener{
	
	final ClothesAdapter adapter;
	private final String url;
	
	EventClothesPromoClickListener(ClothesAdapter adapter,String url){
		this.adapter = adapter;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		JSONObject obj = new JSONObject();
		try {
			// The title is read from this object before any key is stored.
			obj.put("title", obj.optString(""));
			obj.put("type", 1002);
			obj.put("linkUrl", url);
		} catch (JSONException e) {
		
		}
		LinkRouter.route(adapter.activity, obj);
		adapter.activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}

}
