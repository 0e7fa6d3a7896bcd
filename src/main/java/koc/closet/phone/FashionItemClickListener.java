/*
 * Opens the event page for a tapped grid cell. It passes the id of the event at the same position
 * in eventList and plays the right-to-left slide transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FashionItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_Fashion activity;

	FashionItemClickListener(Activity_Fashion activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		i.putExtra("id", activity.eventList.optJSONObject(position).optInt("id"));
		i.setClass(activity, Activity_Event.class);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}
}
