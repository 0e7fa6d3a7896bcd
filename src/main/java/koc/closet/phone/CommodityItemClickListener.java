/*
 * Opens Activity_CommodityBuy with the tapped product's "url" passed as the "Url" extra. It reuses
 * the activity's intent field, and any failure, such as a missing url, opens nothing.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class CommodityItemClickListener implements AdapterView.OnItemClickListener {
	Activity_CommodityList activity;

	CommodityItemClickListener(Activity_CommodityList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			activity.intent = new Intent();
			activity.intent.putExtra(
					"Url",
					((JSONObject) activity.products.get(position))
							.getString("url"));
			activity.intent.setClass(activity.context,
					Activity_CommodityBuy.class);
			activity.startActivity(activity.intent);
		} catch (Exception ex) {
		}
	}
}
