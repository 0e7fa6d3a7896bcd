/*
 * The a_fire layout is shown without calling initBase, and a tap anywhere outside the two rows
 * finishes the activity.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.view.MotionEvent;

import koc.closet.utils.BaseActivity;

/**
 * Overlay with two shortcut buttons that share one listener.
 */
public class Activity_Fire extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_fire);
		
		FireClickListener listener = new FireClickListener(this);
		findViewById(R.id.click_layout_newComer).setOnClickListener(listener);
		findViewById(R.id.click_layout_voucher).setOnClickListener(listener);
	}
	
	/**
	 * Activity.onTouchEvent only receives touches that no child view consumed. Taps on the two
	 * rows reach their listener and every other tap closes the screen; returning true consumes the
	 * event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent et){
		finish();
		return true;
	}

}
