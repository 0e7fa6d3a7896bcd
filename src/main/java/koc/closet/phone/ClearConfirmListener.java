/*
 * Positive-button handler for the cache-clear dialog: it closes the dialog, then calls clearCache
 * on the owning listener's activity.
 */
package koc.closet.phone;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {

	final ClearCacheClickListener owner;
	
	ClearConfirmListener(ClearCacheClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.clearCache();
	}
}
