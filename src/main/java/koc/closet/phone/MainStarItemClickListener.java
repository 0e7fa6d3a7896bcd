/*
 * Opens Activity_StarContentInfo for a tapped list item, passing that item's JSON from starList as
 * the "json" extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.PLA.PLA_AdapterView;

import org.json.JSONObject;

class MainStarItemClickListener
  implements PLA_AdapterView.OnItemClickListener
{
  final Fragment_Main_Star star;

  MainStarItemClickListener(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public void onItemClick(PLA_AdapterView paramPLA_AdapterView, View paramView, int paramInt, long paramLong)
  {
    // header rows ahead of the items: one, plus the banner when promos exist
    int i = this.star.selectedItems.size() > 0 ? 2 : 1;
    Intent localIntent = new Intent();
    // With a banner, list position 2 is starList index 0; without one, position 1 is.
    localIntent.putExtra("json", ((JSONObject)this.star.starList.get(paramInt - i)).toString());
    localIntent.setClass(this.star.context, Activity_StarContentInfo.class);
    this.star.startActivity(localIntent);
  }
}
