package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * Opens Activity_StarContentInfo for the tapped topic and passes the topic's JSON as a string
 * extra.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_StarSpecial activity;

	TopicItemClickListener(Activity_StarSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		try {
			Intent localIntent = new Intent();

			// The list index is position minus one, so position 3 opens entry 2; if any step
			// fails, the exception is dropped and nothing opens.
			localIntent.putExtra("json", ((JSONObject) this.activity.list
					.get(position - 1)).toString());

			localIntent.setClass(this.activity.context, Activity_StarContentInfo.class);
			
			this.activity.startActivity(localIntent);
			this.activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		} catch (Exception localException) {
			
		}
	}
}
