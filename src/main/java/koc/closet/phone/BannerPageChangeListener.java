package koc.closet.phone;

class BannerPageChangeListener implements android.support.v4.view.bc
{
  final ShowcaseFragment outerThis;

  BannerPageChangeListener(ShowcaseFragment fragment)
  {
    this.outerThis = fragment;
  }

  @Override
  public void a(int position)
  {
    // Stores the selected banner index on the fragment.
    outerThis.loadCount = position;
    // Sets every dot first, then the selected one. position must be below dots.length.
    for (int i = 0; ; i++)
    {
      if (i >= outerThis.dots.length)
      {
        outerThis.dots[position].setBackgroundResource(2130837582);
        return;
      }
      outerThis.dots[i].setBackgroundResource(2130837583);
    }
  }

  @Override
  public void a(int position, float offset, int offsetPixels)
  {
  }

  @Override
  public void b(int state)
  {
  }
}
