/*
 * Turns a tap in the event's clothes grid into an Activity_Clothes screen for that item, passing
 * its id and a true showEvent flag and sliding the new screen in from the right.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EventClothesItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_Event activity;
	
	EventClothesItemClickListener(Activity_Event activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Position 0 is not a clothes item. Item positions are shifted by one, so position 3 opens
        // clothes[2].
        if (position == 0) {
            return;
        }
        Intent i = new Intent();
        // optInt gives 0 when the row has no "id" key.
        i.putExtra("id", activity.clothes.optJSONObject(position - 1).optInt("id"));
        i.putExtra("showEvent", true);
        i.setClass(activity, Activity_Clothes.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}
	
}
