/*
 * A ViewPager subclass that adds only the XML-inflation constructor and passes both arguments to
 * ViewPager.
 */
package koc.closet.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewpager extends ViewPager {

  public CustomViewpager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
