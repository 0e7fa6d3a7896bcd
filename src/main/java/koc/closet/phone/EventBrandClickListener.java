/*
 * Opens the brand page from a clothes row's logo. The clicked view's tag holds the row position,
 * which selects the item whose bid is passed as the id extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.utils.StringUtils;

class EventBrandClickListener implements View.OnClickListener {
	final Activity_Event activity;
	
	EventBrandClickListener(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent i = new Intent();
		i.putExtra("id",
				activity.clothes.optJSONObject(StringUtils.parseInt(arg0.getTag())).optInt("bid"));
		i.setClass(activity, Activity_Brand.class);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}
}
