/*
 * Opens the buy-item screen for the tapped entry of the buy list, passing that entry's JSON as a
 * string extra named json.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.PLA.PLA_AdapterView;

import org.json.JSONObject;

class BuyItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final Activity_Buy activity;
	BuyItemClickListener(Activity_Buy a){
		activity = a;
	}
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The list's positions run one ahead of items, so position 1 opens items entry 0.
		JSONObject json = (JSONObject)activity.items.get(position - 1);
		intent.putExtra("json", json.toString());
		intent.setClass(activity.context, Activity_BuyItem.class);
		activity.startActivity(intent);
	}

}
