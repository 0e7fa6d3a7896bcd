/*
 * Adds a fetched page of events to activity.eventList and redraws through FashionUpdater. It then
 * stores the whole list under Event_List in prefs, where a later start can find it as cache.
 */
package koc.closet.phone;

import org.json.JSONArray;

class FashionPageUpdater implements Runnable {
	final Activity_Fashion activity;
	private final JSONArray list;

	FashionPageUpdater(Activity_Fashion activity, JSONArray list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		// The first page replaces the cached list instead of being appended to it.
		if (activity.hasCache) {
			activity.hasCache = false;
			activity.eventList = new JSONArray();
		}
		for (int i = 0; i < list.length(); i++) {
			activity.eventList.put(list.opt(i));
		}
		new FashionUpdater(activity).run();
		activity.prefs.edit()
				.putString("Event_List", activity.eventList.toString())
				.commit();
	}
}
