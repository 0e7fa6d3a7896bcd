package koc.closet.phone;

import android.view.View;

class SyncCloseClickListener implements View.OnClickListener {

    final Dialog_Sync a;
	SyncCloseClickListener(Dialog_Sync sync) {
		a = sync;
	}

	/**
	 * Closing only calls confirmStop, which asks first; the dialog is not finished here.
	 */
	@Override
	public void onClick(View v) {
		a.confirmStop();
	}
}
