/*
 * Runs after the match list loads. It attaches the adapter to the grid and shows the grid if
 * app.matchList has entries, or the empty view if it has none.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.Callback;

class MatchLoadCallback implements Callback {
	
	final Activity_Match activity;
	
	MatchLoadCallback(Activity_Match match) {
		activity = match;
	}

	@Override
	public void onCallback(Object result) {
		// MatchLoadTask returns null, so this cast to Void succeeds.
		onMatchesLoaded((Void) result);
	}
	
	public void onMatchesLoaded(Void result) {
		activity.gridView.setAdapter(activity.adapter);
		if (activity.app.matchList.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.gridView.setVisibility(View.GONE);		
		}
	}
}
