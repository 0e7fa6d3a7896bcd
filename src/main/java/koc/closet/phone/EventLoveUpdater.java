/*
 * Records a love: it turns the icon red, raises the shown count by one, appends the event id to
 * the saved love list, and clears isRefreshing.
 */
package koc.closet.phone;

import android.graphics.Color;

import koc.common.utils.StringUtils;

class EventLoveUpdater implements Runnable {
	final Activity_Event activity;
	
	EventLoveUpdater(Activity_Event activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.isLoading = true;
		activity.loveIcon.setTextColor(Color.RED);
		int lc = StringUtils.parseIntOrDefault(activity.loveCountView.getText(), 0);
		activity.loveCountView.setText(String.valueOf(lc + 1));
		// The comma is left out when the list is empty, so 12 becomes 12,35 but an empty list
		// becomes 35.
		activity.prefs.edit().putString("event_love_list", activity.loveList + (activity.loveList.length() == 0 ? "" : ",")
                + String.valueOf(activity.eventId)).commit();
		activity.isRefreshing = false;
	}
}
