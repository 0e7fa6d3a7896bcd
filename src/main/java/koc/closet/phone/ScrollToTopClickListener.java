package koc.closet.phone;

import android.view.View;

/**
 * A tap on the title bar resets list stacking and calls expandFooter.
 */
class ScrollToTopClickListener implements View.OnClickListener {
	final ShowcaseFragment owner;

	ScrollToTopClickListener(ShowcaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.listView.isStackFromBottom()) {
			owner.listView.setStackFromBottom(true);
		}
		// The list always ends stacked from the top, whatever the earlier state.
		owner.listView.setStackFromBottom(false);

		owner.host.expandFooter();
	}
}
