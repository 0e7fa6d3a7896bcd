/*
 * Keeps the banner's indicator dots in step with the pager: each selection records the index, sets
 * every dot to one background and then gives the selected dot another.
 */
package koc.closet.phone;

class BannerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final ShowcaseFragment outerThis;

  BannerPageChangeListener(ShowcaseFragment fragment)
  {
    this.outerThis = fragment;
  }

  @Override
  public void onPageSelected(int position)
  {
    outerThis.selectedIndex = position;
    for (int i = 0; ; i++)
    {
      if (i >= outerThis.dots.length)
      {
        // The loop leaves only here, after resetting all dots. position must be below dots.length.
        outerThis.dots[position].setBackgroundResource(2130837582);
        return;
      }
      outerThis.dots[i].setBackgroundResource(2130837583);
    }
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels)
  {
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
