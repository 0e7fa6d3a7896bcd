package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.Callback;

// Shows the match grid, or the empty view when there are no matches
class MatchFragmentLoadCallback implements Callback {
	final MatchFragment outerThis;

	MatchFragmentLoadCallback(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onCallback(Object param) {
		// The callback receives the null from MatchFragmentLoadTask.
		onMatchesLoaded((Void) param);
	}

	public void onMatchesLoaded(Void v) {
		// Rebinds the adapter after every load so the grid reads the new matchList.
		this.outerThis.gridView.setAdapter(this.outerThis.adapter);
		// matchList must be non-null here. MatchFragmentLoadTask assigns it before this runs.
		if (this.outerThis.state.matchList.size() > 0) {
			this.outerThis.emptyView.setVisibility(View.GONE);
			this.outerThis.gridView.setVisibility(View.VISIBLE);
		} else {
			this.outerThis.emptyView.setVisibility(View.VISIBLE);
			this.outerThis.gridView.setVisibility(View.GONE);
		}
	}
}
