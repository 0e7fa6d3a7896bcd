/*
 * Watches vertical drags on the match grid. Moving more than 20 px below the press point expands
 * the host's footer, and moving more than 20 px above it collapses it.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class MatchSwipeTouchListener implements View.OnTouchListener {
	final MatchFragment outerThis;

	MatchSwipeTouchListener(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			outerThis.touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - outerThis.touchStartY > 20) {
				outerThis.mainActivity.expandFooter();
			} else if (outerThis.touchStartY - event.getY() > 20) {
				outerThis.mainActivity.collapseFooter();
			}
			break;
		}
		// Returning false leaves scrolling and item clicks to the grid itself.
		return false;
	}
}
