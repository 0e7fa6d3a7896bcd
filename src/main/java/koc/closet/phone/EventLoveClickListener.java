/*
 * Submits updateTask when the love icon is clicked, unless a love is already recorded (isLoading)
 * or a request is in flight (isRefreshing).
 */
package koc.closet.phone;

import android.view.View;

class EventLoveClickListener implements View.OnClickListener {
	final Activity_Event activity;
	
	EventLoveClickListener(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (activity.isLoading || activity.isRefreshing) {
			return;
		}
		activity.isRefreshing = true;
		activity.app.executor.submit(activity.updateTask);
	}
}
