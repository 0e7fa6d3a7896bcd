/*
 * Rebuilds the banner through the fragment's handler after promos load: it replaces the dot
 * indicators with one dot per entry in selectedItems and, on its first run, sets up the ViewPager
 * and adds footerView as a list header. StarContentLoader posts it only after adding at least one
 * promo, so dotViews[0] exists.
 */
package koc.closet.phone;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import koc.closet.utils.CustomViewpager;

class StarBannerUpdater
  implements Runnable
{
  final StarContentLoader loader;

  StarBannerUpdater(StarContentLoader paramStarContentLoader)
  {
    this.loader = paramStarContentLoader;
  }

  public void run()
  {
    LinearLayout localLinearLayout = (LinearLayout)this.loader.star.footerView.findViewById(2131034519);
    localLinearLayout.removeAllViews();
    this.loader.star.dotViews = new ImageView[this.loader.star.selectedItems.size()];
    for (int i = 0; i < this.loader.star.selectedItems.size(); i++)
    {
      // Each dot is 15 by 15 pixels with 5 pixel side margins and a 15 pixel bottom margin.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
      localLayoutParams.leftMargin = 5;
      localLayoutParams.rightMargin = 5;
      localLayoutParams.bottomMargin = 15;
      this.loader.star.dotViews[i] = new ImageView(this.loader.star.context);
      this.loader.star.dotViews[i].setBackgroundResource(2130837583);
      localLinearLayout.addView(this.loader.star.dotViews[i], localLayoutParams);
    }
    this.loader.star.dotViews[0].setBackgroundResource(2130837582);
    // Only the first run finds and sizes the pager, so footerView is added as a header once; later
    // runs just notify the existing adapter.
    if (this.loader.star.viewPager == null)
    {
      this.loader.star.viewPager = ((CustomViewpager)this.loader.star.footerView.findViewById(2131034548));
      RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
      localLayoutParams1.width = (-4 + this.loader.star.state.screenWidth);
      // Height is half the width: a 720 pixel screen gives a 716 by 358 banner.
      localLayoutParams1.height = ((int)(0.5D * localLayoutParams1.width));
      this.loader.star.viewPager.setLayoutParams(localLayoutParams1);
      this.loader.star.headerAdapter = new StarBannerAdapter(this.loader.star);
      this.loader.star.viewPager.setAdapter(this.loader.star.headerAdapter);
      this.loader.star.viewPager.setOnPageChangeListener(new StarBannerPageListener(this.loader.star));
      this.loader.star.viewPager.setOnTouchListener(new StarBannerTouchListener(this));
      this.loader.star.listView.addHeaderView(this.loader.star.footerView);
      return;
    }
    this.loader.star.headerAdapter.notifyDataSetChanged();
  }
}
