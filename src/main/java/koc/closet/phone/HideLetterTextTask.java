/*
 * Hides the star list's floating letter label when it is posted after the letter bar is released.
 */
package koc.closet.phone;

import android.view.View;

class HideLetterTextTask implements Runnable {
	final LetterSelectAdapterListener parent;

	HideLetterTextTask(LetterSelectAdapterListener parent) {
		this.parent = parent;
	}

	public void run() {
		this.parent.activity.titleText.setVisibility(View.GONE);
	}
}
