/*
 * Takes clicks on the about dialog's view and does nothing with them.
 */
package koc.closet.phone;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final Dialog_About dialog;

	NoOpClickListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
	}
}
