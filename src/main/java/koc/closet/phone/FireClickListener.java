/*
 * Routes taps on two entries through LinkRouter: the newcomer layout with type 5 and the voucher
 * layout with type 9, each followed by a slide transition. After the switch, the activity finishes
 * for every click, including other ids and swallowed exceptions.
 */
package koc.closet.phone;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import koc.closet.utils.LinkRouter;

class FireClickListener implements View.OnClickListener {

	final Activity_Fire activity;

	FireClickListener(Activity_Fire activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.click_layout_newComer:
			try {
				JSONObject obj = new JSONObject();
				obj.put("type", 5);
				LinkRouter.route(activity,obj);
				
				activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
			} catch (Exception e) {
				
			}
			break;
		case R.id.click_layout_voucher:
			try {
				JSONObject obj = new JSONObject();
				obj.put("type", 9);
				LinkRouter.route(activity,obj);
				
				activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
			} catch (Exception e) {
				Log.d("sign", e.getMessage());
			}
			break;
		}
		activity.finish();
	}

}
