/*
 * Handles the confirm button of the clear-cache dialog. The confirmation is closed first, then the
 * main activity, reached through the owning listener, is asked to show its clear dialog.
 */
package koc.closet.phone;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	
	final MainClearCacheClickListener owner;
	
	ClearCacheConfirmListener(MainClearCacheClickListener parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.showClearDialog();
	}
}
