/*
 * Opens Activity_BrandSeries for a tapped series, passing that series' id from the activity's
 * seriesArray as the "id" extra, then applies a custom transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandSeriesGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Activity_Brand activity;

  BrandSeriesGridItemClickListener(Activity_Brand paramActivity_Brand)
  {
    this.activity = paramActivity_Brand;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    // The grid position indexes seriesArray directly, so the grid has to have no header rows.
    localIntent.putExtra("id", this.activity.seriesArray.optJSONObject(paramInt).optInt("id"));
    localIntent.setClass(this.activity, Activity_BrandSeries.class);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(2130968584, 2130968585);
  }
}
