package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class MatchAddTouchListener implements View.OnTouchListener {
	
	final Activity_MatchAdd activity;
	
	MatchAddTouchListener(Activity_MatchAdd matchAdd) {
		activity = matchAdd;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The event is not consumed, so a tap on a picked image still reaches the slot's click
		// listener and opens the clothes list again.
		return false;
	}
}
