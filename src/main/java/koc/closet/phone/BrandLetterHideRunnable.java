/*
 * Hides the activity's letter title view (GONE) when run; BrandLetterSelectListener posts it with
 * a 100 ms delay when showLetter gets false.
 */
package koc.closet.phone;

class BrandLetterHideRunnable
  implements Runnable
{
  final BrandLetterSelectListener listener;

  BrandLetterHideRunnable(BrandLetterSelectListener paramBrandLetterSelectListener)
  {
    this.listener = paramBrandLetterSelectListener;
  }

  public void run()
  {
    this.listener.activity.titleView.setVisibility(8);
  }
}
