package koc.closet.phone;

/**
 * The first run attaches the adapter and listeners. Later runs only refresh, so listeners are set
 * once.
 */
class StarListBinder implements Runnable {

	final Activity_Star activity;

	StarListBinder(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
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
