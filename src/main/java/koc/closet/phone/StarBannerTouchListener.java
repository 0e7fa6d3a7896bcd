/*
 * Touch listener on the banner pager that always returns false, so touches are not consumed and
 * the pager still handles swipes.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class StarBannerTouchListener
  implements View.OnTouchListener
{
  final StarBannerUpdater updater;

  StarBannerTouchListener(StarBannerUpdater paramStarBannerUpdater)
  {
    this.updater = paramStarBannerUpdater;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}
