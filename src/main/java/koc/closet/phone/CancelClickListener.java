/*
 * Negative-button handler for the cache-clear confirmation dialog; it only cancels the dialog and
 * leaves the cache untouched.
 */
package koc.closet.phone;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ClearCacheClickListener owner;
	
	CancelClickListener(ClearCacheClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
