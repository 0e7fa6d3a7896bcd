/*
 * Turns touch events into drags, flings and item taps for a subclass that moves its content in
 * scrollContentBy. Each gesture first passes through onInterceptTouchEvent while the children
 * still get it, then through onTouchEvent once the list takes it. mTouchMode tracks the gesture,
 * going from REST to DOWN, then to SCROLL past the touch slop, then to FLING on a fast release.
 * During a fling a Scroller is stepped by mFlingRunnable once per animation frame. Scroll states
 * reach reportScrollState only when they change, and the pressed child gets the selector drawn
 * behind it.
 */
package koc.common.PLA;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A scrolling list: drags and flings move the content, a tap on an item reports it, and the scroll
 * states are those of AbsListView.OnScrollListener (0 idle, 1 touch scroll, 2 fling).
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

	/** viewType of header and footer views: they are never recycled. */
	static final int TYPE_FIXED = -2;

	/**
	 * REST means no gesture, DOWN a finger that has not yet passed the slop (still a possible
	 * tap), SCROLL a drag, and FLING the Scroller moving the content.
	 */
	private static final int TOUCH_MODE_REST = -1;
	private static final int TOUCH_MODE_DOWN = 0;
	private static final int TOUCH_MODE_SCROLL = 1;
	private static final int TOUCH_MODE_FLING = 2;

	/** How far the content is scrolled past its top, in px. */
	protected int mScrollOffset;

	private int mTouchMode = TOUCH_MODE_REST;
	/**
	 * The last state passed to reportScrollState; setScrollState compares against it so each
	 * change is reported once.
	 */
	private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * mDownY is where the gesture began, for the slop test; mLastY is the y already applied to the
	 * content, so each move scrolls only the new distance.
	 */
	private float mDownY;
	private float mLastY;
	/**
	 * The child shown pressed, which is also the one reported on a tap.
	 */
	private View mMotionView;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	private final Scroller mScroller;
	/**
	 * The Scroller's y at the previous frame; a fling starts from 0, so the difference at each
	 * frame is the distance to scroll.
	 */
	private int mLastFlingY;
	private final Runnable mFlingRunnable = new Runnable() {
		public void run() {
			// A touch or setStackFromBottom can change the mode while a frame is posted; this
			// drops that frame and ends the loop.
			if (mTouchMode != TOUCH_MODE_FLING)
				return;
			boolean more = mScroller.computeScrollOffset();
			// Example: getCurrY of 120 after 90 gives dy 30, which moves the content up 30 px.
			int dy = mScroller.getCurrY() - mLastFlingY;
			mLastFlingY = mScroller.getCurrY();
			// an end of the content stops the fling
			if (dy != 0 && scrollContentBy(dy) == 0)
				more = false;
			if (more) {
				// Runs again on the next animation frame.
				postOnAnimation(this);
			} else {
				mTouchMode = TOUCH_MODE_REST;
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
		}
	};

	private Drawable mSelector;
	private final Rect mSelectorRect = new Rect();
	private boolean mStackFromBottom;

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mScroller = new Scroller(context);
		setWillNotDraw(false);
	}

	/** Per-child place in the list. */
	static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * position is the child's list position, read on a tap; viewType TYPE_FIXED keeps the
		 * child from being pressed.
		 */
		int position;
		int viewType;

		LayoutParams(int height) {
			super(MATCH_PARENT, height);
		}
	}

	/** Moves the content by dy px (positive moves it up) and returns how far it moved. */
	abstract int scrollContentBy(int dy);

	abstract long getItemIdAtPosition(int position);

	abstract void reportScrollState(int scrollState);

	/** Called for each move of a drag. */
	protected void trackMotionScroll(int dy) {
		// Flings call scrollContentBy directly, so an override here sees drags only.
		scrollContentBy(dy);
	}

	public void setSelector(int resID) {
		mSelector = getContext().getResources().getDrawable(resID, getContext().getTheme());
		invalidate();
	}

	public boolean isStackFromBottom() {
		return mStackFromBottom;
	}

	/** Turning it off lays the list out again from its top. */
	public void setStackFromBottom(boolean stackFromBottom) {
		if (mStackFromBottom == stackFromBottom)
			return;
		mStackFromBottom = stackFromBottom;
		if (!stackFromBottom) {
			// Leaving FLING makes the posted fling frame stop at its next run.
			if (mTouchMode == TOUCH_MODE_FLING) {
				mTouchMode = TOUCH_MODE_REST;
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
			mScrollOffset = 0;
		}
		requestLayout();
	}

	private void setScrollState(int scrollState) {
		if (mScrollState != scrollState) {
			mScrollState = scrollState;
			reportScrollState(scrollState);
		}
	}

	private void setPressedChild(View child) {
		// The previous child is released first, so at most one child is pressed.
		if (mMotionView != null)
			mMotionView.setPressed(false);
		mMotionView = child;
		if (child == null) {
			mSelectorRect.setEmpty();
		} else {
			child.setPressed(true);
			// The selector copies the child's bounds at press time; a drag clears it through
			// startScroll.
			mSelectorRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
		invalidate();
	}

	private void startTouch(MotionEvent ev) {
		mDownY = mLastY = ev.getY();
		if (mTouchMode == TOUCH_MODE_FLING) {
			// a touch stops a fling and goes on scrolling
			mTouchMode = TOUCH_MODE_SCROLL;
			setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			return;
		}
		mTouchMode = TOUCH_MODE_DOWN;
		View pressed = null;
		// Keeps the last child that contains the point; header and footer views are skipped, so
		// they can't be pressed.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight() && ev.getY() >= child.getTop()
					&& ev.getY() < child.getBottom() && ((LayoutParams) child.getLayoutParams()).viewType != TYPE_FIXED)
				pressed = child;
		}
		setPressedChild(pressed);
	}

	private void startScroll(float y) {
		mTouchMode = TOUCH_MODE_SCROLL;
		// mLastY is moved by the slop toward the finger so the first scroll doesn't jump. Example:
		// down at 100, slop 8, move to 120 gives mLastY 108 and a first scroll of 12 px.
		mLastY = mDownY + (y > mDownY ? mTouchSlop : -mTouchSlop);
		setPressedChild(null);
		setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// Keeps an enclosing view from taking the rest of the gesture.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
	}

	private void trackVelocity(MotionEvent ev) {
		// Each new ACTION_DOWN clears the history of the earlier gesture.
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();
		else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			mVelocityTracker.clear();
		mVelocityTracker.addMovement(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			// True only when the down caught a fling, so the list takes the gesture at once;
			// otherwise the children get it until it passes the slop.
			return mTouchMode == TOUCH_MODE_SCROLL;
		case MotionEvent.ACTION_MOVE:
			if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				startScroll(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchMode = TOUCH_MODE_REST;
			setPressedChild(null);
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A disabled list consumes the event only if it is clickable.
		if (!isEnabled())
			return isClickable() || isLongClickable();
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// When the intercept has already turned a fling into a drag, calling startTouch again
			// would reset the mode to DOWN.
			if (mTouchMode != TOUCH_MODE_SCROLL)
				startTouch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(y - mDownY) > mTouchSlop)
				startScroll(y);
			if (mTouchMode == TOUCH_MODE_SCROLL) {
				// A finger moving up gives a positive dy, which scrollContentBy takes as moving
				// the content up. The cast drops the fraction, and subtracting only the int from
				// mLastY keeps that remainder for the next move.
				int dy = (int) (mLastY - y);
				if (dy != 0) {
					mLastY -= dy;
					trackMotionScroll(dy);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mTouchMode == TOUCH_MODE_DOWN && mMotionView != null) {
				// a tap: the item under the finger reports its position and id
				View child = mMotionView;
				int position = ((LayoutParams) child.getLayoutParams()).position;
				setPressedChild(null);
				performItemClick(child, position, getItemIdAtPosition(position));
			} else if (mTouchMode == TOUCH_MODE_SCROLL) {
				// Pixels per second, capped at the maximum fling velocity.
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				int velocity = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocity) > mMinimumVelocity) {
					mTouchMode = TOUCH_MODE_FLING;
					setScrollState(OnScrollListener.SCROLL_STATE_FLING);
					mLastFlingY = 0;
					// The velocity is negated so that an upward finger gives rising scroller y,
					// matching scrollContentBy's sign; the open bounds leave the end to the
					// Scroller or to the content's edge.
					mScroller.fling(0, 0, 0, -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					postOnAnimation(mFlingRunnable);
				} else {
					mTouchMode = TOUCH_MODE_REST;
					setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
				}
			} else {
				mTouchMode = TOUCH_MODE_REST;
			}
			setPressedChild(null);
			// Released after every up; trackVelocity obtains a new tracker on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			mTouchMode = TOUCH_MODE_REST;
			setPressedChild(null);
			setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// the selector is drawn behind the pressed item
		if (mSelector != null && !mSelectorRect.isEmpty()) {
			mSelector.setBounds(mSelectorRect);
			mSelector.setState(PRESSED_ENABLED_STATE_SET);
			mSelector.draw(canvas);
		}
		// Children draw after the selector, so it sits behind them.
		super.dispatchDraw(canvas);
	}
}
