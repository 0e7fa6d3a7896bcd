package koc.closet.phone;

/**
 * Scrolls the brand list to a chosen letter and shows that letter in the title view, hiding it 100
 * ms after showLetter gets false.
 */
class BrandLetterSelectListener
  implements LetterSelectListener
{
  final Activity_BrandList activity;

  BrandLetterSelectListener(Activity_BrandList paramActivity_BrandList)
  {
    this.activity = paramActivity_BrandList;
  }

  public void showLetter(boolean paramBoolean, String paramString)
  {
    this.activity.titleView.setText(paramString);
    if (paramBoolean)
      this.activity.titleView.setVisibility(0);
    else
      this.activity.titleView.postDelayed(new BrandLetterHideRunnable(this), 100L);
    // indexOf matches the exact string, case included, and gives -1 when the letter is absent.
    int i = this.activity.letterList.indexOf(paramString);
    this.activity.listView.setSelection(i);
  }
}
