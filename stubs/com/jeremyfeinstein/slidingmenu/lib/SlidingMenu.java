package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu of jfeinstein10's SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib),
 * which no registry here serves. A small working replacement with the members the app calls: a menu
 * that lies on the left behind the activity's content; opening it slides the content to the right
 * until only behindOffset px of it stay in view.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;

	public static final int TOUCHMODE_MARGIN = 0;

	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private final int marginWidth;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private boolean menuShowing;
	private boolean tracking;
	private float downX;

	private final Runnable syncBehind = new Runnable() {
		@Override
		public void run() {
			behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		}
	};

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A drag that opens the menu starts within 48dp of the left edge.
		marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	/** The menu always lies on the left (LEFT), the one mode the app uses. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	/** Width in px of the content that stays in view while the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
		behind.requestLayout();
	}

	/** Moves the activity's content view into the menu's content layer (SLIDING_CONTENT). */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		menuShowing = !menuShowing;
		if (menuShowing) {
			behind.setVisibility(VISIBLE);
		}
		above.animate().translationX(menuShowing ? getWidth() - behindOffset : 0).setDuration(250)
				.withEndAction(syncBehind);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing) {
			above.setTranslationX(w - behindOffset);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return onMenuGesture(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		onMenuGesture(ev);
		return tracking;
	}

	/**
	 * Closed: a drag to the right from the left margin opens the menu. Open: a tap on the strip of
	 * content left in view closes it. Returns true while the gesture belongs to the menu.
	 */
	private boolean onMenuGesture(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			tracking = menuShowing ? downX >= getWidth() - behindOffset
					: touchModeAbove == TOUCHMODE_MARGIN && downX < marginWidth;
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking && !menuShowing && ev.getX() - downX > touchSlop) {
				toggle();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && menuShowing && downX >= getWidth() - behindOffset) {
				toggle();
				return true;
			}
			break;
		}
		return tracking && menuShowing;
	}
}
