package koc.closet.phone;

import android.os.Bundle;
import android.view.MotionEvent;

import koc.closet.utils.BaseActivity;

/**
 * Overlay with three shortcut buttons that share one listener.
 */
public class Activity_Fire extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_fire);
		
		FireClickListener listener = new FireClickListener(this);
		findViewById(R.id.buttonMatch).setOnClickListener(listener);
		findViewById(R.id.buttonEvent).setOnClickListener(listener);
		findViewById(R.id.buttonShowcase).setOnClickListener(listener);
	}
	
	/**
	 * A touch that none of the buttons consumes closes the overlay.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent et){
		finish();
		return true;
	}

}
