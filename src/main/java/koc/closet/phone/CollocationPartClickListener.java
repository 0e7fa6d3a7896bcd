/*
 * Opens Dialog_CommodityInfo for the tapped part. It passes the part's JSON as "data" and the
 * collocation.guid image prefix as "picurl", and ignores any failure.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

// 对应单品点击查看
class CollocationPartClickListener implements AdapterView.OnItemClickListener {
	Activity_CollocationInfo activity;

	CollocationPartClickListener(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			JSONObject object = activity.gridAdapter.getItemData(position);
			activity.intent = new Intent();
			activity.intent.putExtra("data", object.toString());
			activity.intent.putExtra("picurl", activity.collocation.guid);
			activity.intent.setClass(activity.context,
					Dialog_CommodityInfo.class);
			activity.startActivity(activity.intent);
		} catch (Exception ex) {
		}
	}
}
