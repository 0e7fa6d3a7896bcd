/*
 * Pages the fragment's promo items (selectedItems) in the banner ViewPager. Each page is an
 * inflated image that loads the promo's picurl at screen width minus 4 and opens the promo through
 * StarBannerClickListener; the page view is itself the pager's key object, which is why
 * isViewFromObject compares identity and destroyItem removes it directly.
 */
package koc.closet.phone;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class StarBannerAdapter extends PagerAdapter
{
  final Fragment_Main_Star star;

  StarBannerAdapter(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public int getCount()
  {
    return this.star.selectedItems.size();
  }

  public Object instantiateItem(View paramView, int paramInt)
  {
    View localView = LayoutInflater.from(this.star.context).inflate(2130903143, null);
    ImageView localImageView = (ImageView)localView.findViewById(2131034556);
    localImageView.setOnClickListener(new StarBannerClickListener(this, paramInt));
    try
    {
      JSONObject localJSONObject = (JSONObject)this.star.selectedItems.get(paramInt);
      // A promo without a readable picurl throws here; the exception is swallowed, so the page is
      // still added, without an image.
      this.star.loadImage(false, "http://203.0.113.10/" + EscapeUtils.unescape(localJSONObject.getString("picurl")), localImageView, 4, null, false, -4 + this.star.state.screenWidth, -1, true, -4 + this.star.state.screenWidth);
    }
    catch (Exception localException)
    {
    }
    ((ViewPager)paramView).addView(localView, 0);
    return localView;
  }

  public void startUpdate(View paramView)
  {
  }

  public void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)paramObject);
  }

  public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  public Parcelable saveState()
  {
    return null;
  }

  public void finishUpdate(View paramView)
  {
  }

  public void setPrimaryItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // Only the first primary page is recorded; later page changes leave selectedView as it is.
    if (this.star.selectedView == null)
      this.star.selectedView = ((View)paramObject);
  }
}
