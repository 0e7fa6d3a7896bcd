/*
 * Shows the touched letter in the star list's label and scrolls the list to the section for that
 * letter.
 */
package koc.closet.phone;

import android.view.View;

class LetterSelectAdapterListener implements LetterSelectListener {
	final Activity_StarList activity;

	LetterSelectAdapterListener(Activity_StarList activity) {
		this.activity = activity;
	}

	@Override
	public void showLetter(boolean paramBoolean, String paramString) {
		this.activity.titleText.setText(paramString);
		// While the bar is held the label stays visible; on release it stays 100 ms longer before
		// HideLetterTextTask hides it.
		if (paramBoolean) {
			this.activity.titleText.setVisibility(View.VISIBLE);
		} else {
			this.activity.titleText.postDelayed(new HideLetterTextTask(this),
					100L);
		}

		int position = this.activity.list.indexOf(paramString);
		this.activity.listView.setSelection(position);
	}
}
