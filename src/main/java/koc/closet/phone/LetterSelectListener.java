/*
 * Callback for a picked index letter; true shows it, false hides it.
 */
package koc.closet.phone;

public abstract interface LetterSelectListener
{
  public abstract void showLetter(boolean paramBoolean, String paramString);
}
