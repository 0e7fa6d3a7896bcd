/*
 * Shows or hides the main footer as the showcase list is dragged, keeping the touch-down Y on the
 * fragment.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final ShowcaseFragment owner;

	ScrollTouchListener(ShowcaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Only the down event sets lastTouchY, so each move is measured from where the touch
			// began and may repeat the footer call.
			owner.lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves over 20 px down call expandFooter; over 20 px up call collapseFooter.
			if (event.getY() - owner.lastTouchY > 20) {
				owner.host.expandFooter();
			} else if (owner.lastTouchY - event.getY() > 20) {
				owner.host.collapseFooter();
			}
			break;
		}
		// Returning false leaves the event for the list to scroll as usual.
		return false;
	}
}
