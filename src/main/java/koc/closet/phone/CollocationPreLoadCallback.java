/*
 * Runs before a collocation load starts. It puts the list into its refresh state and shows the
 * progress view only when asked to.
 */
package koc.closet.phone;

import android.view.View;

import koc.common.asynctask.CallEarliest;

class CollocationPreLoadCallback implements CallEarliest {
	
	final Activity_Collocation collocation;
	
	private final boolean showProgress;
	
	CollocationPreLoadCallback(Activity_Collocation collocation, boolean showProgress) {
		this.collocation = collocation;
		this.showProgress = showProgress;
	}

	@Override
	public void onCallEarliest() {
		collocation.listView.prepareForRefresh();
		if (showProgress) 
			collocation.emptyView.setVisibility(View.VISIBLE);
	}

}
