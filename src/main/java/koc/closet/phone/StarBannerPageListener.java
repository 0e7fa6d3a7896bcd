/*
 * Tracks the selected banner page: records its index in scrollOffset and moves the selected
 * drawable to that page's dot.
 */
package koc.closet.phone;

import android.support.v4.view.ViewPager;

class StarBannerPageListener
  implements ViewPager.OnPageChangeListener
{
  final Fragment_Main_Star star;

  StarBannerPageListener(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageSelected(int paramInt)
  {
    this.star.scrollOffset = paramInt;
    // Every dot is reset first so only one shows as selected; dotViews holds one dot per promo,
    // the same count as the pages.
    for (int i = 0; i < this.star.dotViews.length; i++)
      this.star.dotViews[i].setBackgroundResource(2130837583);
    this.star.dotViews[paramInt].setBackgroundResource(2130837582);
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }
}
