/*
 * Opens Activity_Event for a tapped event, passing the event's numeric id, and plays a
 * slide-in-from-right transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_Home activity;
	
	EventItemClickListener(Activity_Home home) {
		activity = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		
		// The list position is one ahead of eventList, so a tap at position 1 reads entry 0; a
		// missing id is sent as 0.
		intent.putExtra("id", activity.eventList
				.optJSONObject(position - 1).optInt("id"));
		intent.setClass(activity, Activity_Event.class);
		activity.startActivity(intent);
		
		// This is called right after startActivity so the transition applies to this launch.
		activity.overridePendingTransition(
				R.anim.push_right_in, R.anim.push_right_out);
	}
}
