/*
 * Cancels the clear-cache confirmation dialog when its negative button is pressed, leaving the
 * cache untouched.
 */
package koc.closet.phone;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
	
	final MainClearCacheClickListener owner;
	
	ClearCacheCancelListener(MainClearCacheClickListener parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
