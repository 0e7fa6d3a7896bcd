/*
 * Opens Activity_Event with the id of the tapped event, and position 0 opens nothing. Positions
 * are shifted by one, so position 3 reads jsonItems entry 2. The slide animations are passed right
 * after startActivity so they apply to this switch.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StarEventClickListener implements OnItemClickListener {

	final Activity_Star activity;

	StarEventClickListener(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position != 0) {
			Intent intent = new Intent();
			intent.putExtra("id", activity.jsonItems.optJSONObject(position - 1)
					.optInt("id"));
			intent.setClass(activity, Activity_Event.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(2130968584,
					2130968585);
		}
	}

}
