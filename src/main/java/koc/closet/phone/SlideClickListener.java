/*
 * Routes a tapped banner slide through LinkRouter, then plays the right-push transition. The slide
 * is chosen by the position stored in the view's tag.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;
import koc.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SlideClickListener implements View.OnClickListener {
	
	final Activity_Home activity;
	
	SlideClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onClick(View v) {
		JSONObject data = activity.slideList
				.optJSONObject(StringUtils.parseInt(v.getTag()));
		try {
			// The keepOriginal flag is added to the slide data before routing; a JSONException is
			// ignored and routing still runs.
			data.put("keepOriginal", true);
		} catch (JSONException e) {
		}
		LinkRouter.route(activity, data);
		
		activity.overridePendingTransition(
				R.anim.push_right_in, R.anim.push_right_out);
	}
}
