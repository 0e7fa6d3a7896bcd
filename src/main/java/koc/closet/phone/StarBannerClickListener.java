/*
 * Opens the screen for a tapped banner promo, found by the position fixed when its page was built.
 * An id of -1 opens Activity_CommodityBuy with the unescaped target_url; any other id builds a
 * JSON of the promo's id, name, picurl and picratio for Activity_StarSpecial.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class StarBannerClickListener
  implements View.OnClickListener
{
  final StarBannerAdapter banner;
  private final int position;

  StarBannerClickListener(StarBannerAdapter paramStarBannerAdapter, int paramInt)
  {
    this.banner = paramStarBannerAdapter;
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    JSONObject localJSONObject1 = new JSONObject();
    // position indexes selectedItems directly, so the tap reads whatever promo is at that index
    // when it happens.
    JSONObject localJSONObject2 = (JSONObject)this.banner.star.selectedItems.get(this.position);
    try
    {
      int i = localJSONObject2.getInt("id");
      // an id of -1 opens the banner's target url
      if (i == -1)
      {
        localIntent.putExtra("Url", EscapeUtils.unescape(localJSONObject2.getString("target_url")));
        localIntent.setClass(this.banner.star.context, Activity_CommodityBuy.class);
      }
      else
      {
        // picurl is passed on still escaped, unlike target_url above, which is unescaped first.
        localJSONObject1.put("classtwoid", i);
        localJSONObject1.put("classtwoname", localJSONObject2.getString("name"));
        localJSONObject1.put("classpicurl", localJSONObject2.getString("picurl"));
        localJSONObject1.put("classpicratio", localJSONObject2.getDouble("picratio"));
        localIntent.putExtra("json", localJSONObject1.toString());
        localIntent.setClass(this.banner.star.context, Activity_StarSpecial.class);
      }
    }
    catch (Exception localException)
    {
      // a promo that cannot be read has no screen to open
      return;
    }
    this.banner.star.startActivity(localIntent);
  }
}
