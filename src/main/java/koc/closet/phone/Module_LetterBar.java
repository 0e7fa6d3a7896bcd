/*
 * Draws a vertical index bar of "#" followed by A–Z and reports touched letters to a
 * LetterSelectListener. dispatchTouchEvent turns the touch's y position into an index into
 * LETTERS. Press and drag report only changes within 1–26, while release clears the selection and
 * always reports a letter, clamped to A–Z. onDraw splits the height into equal slots, highlights
 * the selected letter in red and tints the background while a finger is down.
 */
package koc.closet.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Module_LetterBar extends View 
{
	/**
	 * Both the touch mapping and the drawing divide the height by this array's length, so they
	 * stay aligned when it changes.
	 */
	public static String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	private Paint paint = new Paint();
	private LetterSelectListener touchListener;
	private boolean touching = false;
	private int selectedIndex = -1;

	public Module_LetterBar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public Module_LetterBar(Context context) 
	{
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		float y = event.getY();
		float viewHeight = getHeight();
		// Example: with a height of 540 and y = 100, 100 / 540 * 27 = 5.0, which is index 5, "E".
		int currentIndex = (int)((y / viewHeight) * LETTERS.length);
		int temp = selectedIndex;
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The listener is called only when the index changes and lies in 1–26, so "#" at index
			// 0 is never reported during a press or drag.
			if (temp != currentIndex && touchListener != null 
					&& currentIndex > 0 && currentIndex < LETTERS.length) 
			{
				selectedIndex = currentIndex;
				touchListener.showLetter(touching, LETTERS[currentIndex]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			if (touchListener != null)
			{
				// On release, touching is false, and the index is clamped: at or above the top
				// reports "A", past the bottom reports "Z".
				if (currentIndex <= 0)
					touchListener.showLetter(touching, LETTERS[1]);
				else if (currentIndex > 0 && currentIndex < LETTERS.length)
					touchListener.showLetter(touching, LETTERS[currentIndex]);
				else if (currentIndex >= LETTERS.length)
					touchListener.showLetter(touching, LETTERS[LETTERS.length - 1]);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (temp != currentIndex && touchListener != null
					&& currentIndex > 0 && currentIndex < LETTERS.length) 
			{
				selectedIndex = currentIndex;
				touchListener.showLetter(touching, LETTERS[currentIndex]);
				invalidate();
			}
			break;
		}
		// Always consumes the event, so no child or parent handling runs for touches on this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Integer division: a height of 540 gives slots of 20 px, and any remainder is left blank
		// at the bottom.
		int singleLetterHeight = height / LETTERS.length;
		if (touching) 
		{	
			// A translucent background marks the bar while a finger is down.
			canvas.drawColor(Color.parseColor("#25000000"));
		}
		for (int i = 0; i < LETTERS.length; i++) 
		{
			paint.setColor(Color.GRAY);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(24);
			if (i == selectedIndex) 
			{
				paint.setColor(Color.parseColor("#FF3030"));
				paint.setFakeBoldText(true);
			}	
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The text baseline sits at the bottom of slot i, so i = 0 with 20 px slots draws at y
			// = 20.
			float yPos = singleLetterHeight * i + singleLetterHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// reset clears the highlight colour and fake bold, which is why every setting is
			// applied again at the top of the loop.
			paint.reset();
		}
	}
	
	public void setOnTouchLetterChangeListenner(LetterSelectListener listener) 
	{
		touchListener = listener;
	}
}
