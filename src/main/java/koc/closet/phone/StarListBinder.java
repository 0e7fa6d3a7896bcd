package koc.closet.phone;

import org.json.JSONArray;

/**
 * Appends a page of events. The first run attaches the adapter and listeners. Later runs only
 * refresh, so listeners are set once.
 */
class StarListBinder implements Runnable {

	final Activity_Star activity;

	private final JSONArray events;

	StarListBinder(Activity_Star activity, JSONArray events) {
		this.activity = activity;
		this.events = events;
	}

	@Override
	public void run() {
		// The page joins jsonItems here, on the UI thread, just before the list is told.
		for (int i = 0; i < events.length(); i++) {
			activity.jsonItems.put(events.optJSONObject(i));
		}
		if (activity.list.getAdapter() == null) {
			activity.list.setAdapter(activity.adapter);
			activity.list
					.setOnItemClickListener(new StarEventClickListener(activity));
			activity.list.setOnScrollListener(activity.scrollListener);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
