package koc.closet.phone;

import android.view.View;

class MatchInfoTabClickListener implements View.OnClickListener {
	
	final Activity_MatchInfo activity;
	
	MatchInfoTabClickListener(Activity_MatchInfo matchInfo) {
		activity = matchInfo;
	}

	@Override
	public void onClick(View v) {
		// Tabs and pages keep the same order, so the tab's position is its page.
		activity.pager.setCurrentItem(activity.slotsLayout.indexOfChild(v));
	}
}
