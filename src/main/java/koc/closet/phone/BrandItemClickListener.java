/*
 * Opens the event screen for a tapped row of the brand screen's event list, passing that row's id.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity_Brand activity;

	BrandItemClickListener(final Activity_Brand activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		final Intent intent = new Intent();
		// The id comes from the JSON entry at the tapped position i, not from the adapter's row id
		// l.
		intent.putExtra("id", activity.eventList.optJSONObject(i).optInt("id"));
		intent.setClass(this.activity, Activity_Event.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(2130968584,
				2130968585);
	}
}
