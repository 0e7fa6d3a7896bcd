/*
 * Wraps the header animation of Module_PLA: at start it records the state and layout height,
 * shortens the view and turns the scrollbar off; at end it sets the header padding, restores
 * height and scrollbar, and either runs a pending header reset or returns to PULL_TO_REFRESH.
 */
package koc.closet.phone;

import android.view.ViewGroup;
import android.view.animation.Animation;

class PlaAnimationListener
  implements Animation.AnimationListener
{
  private int savedHeight;
  private PlaState state;
  final Module_PLA pla;
  private int offset;

  public PlaAnimationListener(Module_PLA paramModule_PLA, int paramInt)
  {
    this.pla = paramModule_PLA;
    this.offset = paramInt;
  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    int i;
    // The state captured at start picks the padding, not the state at the end: 0 while refreshing,
    // otherwise -(headerHeight + headerContainer top), e.g. -130 for height 120 and top 10.
    if (this.state == PlaState.REFRESHING)
      i = 0;
    else
      i = -Module_PLA.headerHeight - this.pla.headerContainer.getTop();
    this.pla.setHeaderPadding(i);
    ViewGroup.LayoutParams localLayoutParams = this.pla.getLayoutParams();
    localLayoutParams.height = this.savedHeight;
    this.pla.setLayoutParams(localLayoutParams);
    if (this.pla.scrollbarEnabled)
      this.pla.setVerticalScrollBarEnabled(true);
    if (this.pla.pendingHeaderReset)
    {
      this.pla.pendingHeaderReset = false;
      this.pla.postDelayed(new PlaResetRunnable(this), 0L);
    }
    else if (this.state != PlaState.REFRESHING)
    {
      this.pla.setState(PlaState.PULL_TO_REFRESH);
    }
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
    // remember the state and height the animation started from
    this.state = this.pla.state;
    ViewGroup.LayoutParams localLayoutParams = this.pla.getLayoutParams();
    this.savedHeight = localLayoutParams.height;
    // During the animation the view is offset pixels shorter: 800 high with offset 120 gives 680.
    localLayoutParams.height = (this.pla.getHeight() - this.offset);
    this.pla.setLayoutParams(localLayoutParams);
    if (this.pla.scrollbarEnabled)
      this.pla.setVerticalScrollBarEnabled(false);
  }
}
