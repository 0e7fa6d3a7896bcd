/*
 * Merges one fetched page of events into Activity_Home.eventList, rebinds the list, writes the
 * whole list to prefs as Event_List, then replaces slideList from the page's slide array and
 * either builds the banner and caches it as Slide_List or hides the slide container.
 */
package koc.closet.phone;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

class EventPageUpdater implements Runnable {
	final Activity_Home activity;
	private final JSONArray temp;
	private final JSONObject data;

	EventPageUpdater(Activity_Home activity, JSONArray temp, JSONObject data) {
		this.activity = activity;
		this.temp = temp;
		this.data = data;
	}

	@Override
	public void run() {
		// The first item after hasEvents was set starts a new list instead of
		// appending.
		if (activity.hasEvents) {
			activity.hasEvents = false;
			activity.eventList = new JSONArray();
		}
		for (int i2 = 0; i2 < temp.length(); i2++) {
			activity.eventList.put(temp.optJSONObject(i2));
		}

		// Runs inline on this thread rather than being posted.
		new SetAdapterRunnable(activity).run();

		activity.prefs.edit()
				.putString("Event_List", activity.eventList.toString())
				.commit();

		activity.slideList = data.optJSONArray("slide");
		if (activity.slideList != null && activity.slideList.length() > 0) {
			new BannerSetupTask(activity).run();
			activity.prefs.edit()
					.putString("Slide_List", activity.slideList.toString())
					.commit();
		} else {
			// Slide_List in prefs is left as it was.
			activity.slideContainer.setVisibility(View.GONE);
		}
	}
}
