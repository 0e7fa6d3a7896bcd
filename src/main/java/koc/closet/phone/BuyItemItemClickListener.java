/*
 * On a tap in the buy-item list, opens the commodity page for the tapped entry's link, passed as
 * the Url extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.PLA.PLA_AdapterView;

import org.json.JSONObject;

class BuyItemItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final Activity_BuyItem activity;
	BuyItemItemClickListener(Activity_BuyItem a){
		activity = a;
	}
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		try{
			Intent intent = new Intent();
			// Position is shifted down by one, so position 1 reads items entry 0. A missing link
			// or an out-of-range index throws, and the tap is then ignored.
			JSONObject json = (JSONObject)activity.items.get(position - 1);
			String Url = json.getString("link");
			intent.putExtra("Url", Url);
			intent.setClass(activity.context, Activity_CommodityBuy.class);
			
			activity.startActivity(intent);
		}catch(Exception e){
			//不做处理
		}
	}

}
