/*
 * Finishes a star-list load: dismisses and drops any loading dialog, shows the list, and stops its
 * indicators. On the first run it creates StarListAdapter, and on later runs it notifies that
 * adapter.
 */
package koc.closet.phone;

import android.view.View;

class StarRefreshRunnable implements Runnable {
	final Fragment_Main_Star outerThis;

	StarRefreshRunnable(Fragment_Main_Star fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void run() {
		if (outerThis.loadingDialog != null) {
			outerThis.loadingDialog.dismiss();
			outerThis.loadingDialog.hide();
			outerThis.loadingDialog = null;
		}

		outerThis.listView.setVisibility(View.VISIBLE);
		outerThis.listView.stopLoadMore();
		outerThis.listView.stopRefresh();

		if (outerThis.listView.getAdapter() == null) {
			outerThis.starAdapter = new StarListAdapter(outerThis);
			outerThis.listView.setAdapter(outerThis.starAdapter);
		}
		else {
			outerThis.starAdapter.notifyDataSetChanged();
		}
	}
}
