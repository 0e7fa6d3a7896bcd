/*
 * Expands or collapses the host's footer from vertical drags on the list, without consuming the
 * touch.
 */
package koc.closet.phone;

import android.view.MotionEvent;
import android.view.View;

class StarScrollTouchListener
  implements View.OnTouchListener
{
  final Fragment_Main_Star star;

  StarScrollTouchListener(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (0xFF & paramMotionEvent.getAction())
    {
    case 0:
      this.star.lastY = paramMotionEvent.getY();
      break;
    case 2:
      // Distance is measured from the down point: down at 500, a move to 530 expands and a move to
      // 470 collapses; every move past 20 pixels repeats the call.
      float f1 = paramMotionEvent.getY() - this.star.lastY;
      float f2 = this.star.lastY - paramMotionEvent.getY();
      if (f1 > 20.0F)
      {
        this.star.mainHost.expandFooter();
        break;
      }
      if (f2 > 20.0F)
        this.star.mainHost.collapseFooter();
      break;
    default:
      break;
    }
    return false;
  }
}
