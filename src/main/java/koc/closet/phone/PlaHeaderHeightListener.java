/*
 * Measures the header once after layout, stores its height in Module_PLA's static headerHeight
 * and, unless refreshing, sets the header padding to minus that height.
 */
package koc.closet.phone;

import android.view.ViewTreeObserver;

class PlaHeaderHeightListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final Module_PLA pla;

  PlaHeaderHeightListener(Module_PLA paramModule_PLA)
  {
    this.pla = paramModule_PLA;
  }

  public void onGlobalLayout()
  {
    int i = this.pla.headerView.getHeight();
    if (i > 0)
    {
      Module_PLA.headerHeight = i;
      if ((Module_PLA.headerHeight > 0) && (this.pla.state != PlaState.REFRESHING))
      {
        this.pla.setHeaderPadding(-Module_PLA.headerHeight);
        this.pla.requestLayout();
      }
    }
    // The listener removes itself after its first call, even when the height read was 0.
    this.pla.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
