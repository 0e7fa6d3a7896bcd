/*
 * Runs before a showcase load starts: it prepares the list's refresh state and, for a backward
 * load only, makes the empty panel visible.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.CallEarliest;

class LoadStartCallback implements CallEarliest {
	final ShowcaseFragment owner;
	private final boolean showProgress;
	
	LoadStartCallback(ShowcaseFragment owner, boolean isRefresh) {
		this.owner = owner;
		this.showProgress = isRefresh;
	}

	@Override
	public void onCallEarliest() {
		owner.listView.prepareForRefresh();
		if (showProgress) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
