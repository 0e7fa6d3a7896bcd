/*
 * Item click listener for Activity_Brand whose onItemClick is empty, so registering it makes item
 * taps do nothing.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

class BrandNoOpItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Activity_Brand activity;

  BrandNoOpItemClickListener(Activity_Brand paramActivity_Brand)
  {
    this.activity = paramActivity_Brand;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
