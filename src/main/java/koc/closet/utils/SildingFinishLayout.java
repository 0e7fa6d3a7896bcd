package koc.closet.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Swipe right to close: the content follows a rightward drag on the touch view; released past
 * half the width it slides out and the listener is told, otherwise it slides back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

  public interface OnSildingFinishListener {
    void onSildingFinish();
  }

  private OnSildingFinishListener onSildingFinishListener;
  private int touchSlop;
  private int downX;
  private int downY;
  private boolean isSliding;

  public SildingFinishLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnSildingFinishListener(OnSildingFinishListener listener) {
    onSildingFinishListener = listener;
  }

  /**
   * The view (a grid or list) whose touches drive the swipe.
   */
  public void setTouchView(View touchView) {
    touchView.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      downX = (int) event.getRawX();
      downY = (int) event.getRawY();
      break;
    case MotionEvent.ACTION_MOVE:
      int moveX = (int) event.getRawX();
      if (!isSliding && moveX - downX > touchSlop
          && Math.abs((int) event.getRawY() - downY) < touchSlop) {
        isSliding = true;
        // the touch view lets go of the press and of its own scrolling
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        v.onTouchEvent(cancel);
        cancel.recycle();
      }
      if (isSliding) {
        scrollTo(Math.min(downX - moveX, 0), 0);
        return true;
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (isSliding) {
        isSliding = false;
        slideTo(-getScrollX() >= getWidth() / 2);
        return true;
      }
      break;
    }
    return false;
  }

  private void slideTo(final boolean finish) {
    ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), finish ? -getWidth() : 0);
    animator.setDuration(250);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        scrollTo((Integer) animation.getAnimatedValue(), 0);
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (finish) {
          onSildingFinishListener.onSildingFinish();
        }
      }
    });
    animator.start();
  }
}
