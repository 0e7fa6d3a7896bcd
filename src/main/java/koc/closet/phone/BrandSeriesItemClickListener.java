package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.utils.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

class BrandSeriesItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_BrandSeries activity;

	BrandSeriesItemClickListener(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	// 点击item
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 does nothing; other positions map to seriesArray index position - 1.
		if (position != 0) {
			JSONObject brandObject = activity.seriesArray.optJSONObject(position - 1);
			try {
				// These fields go into the shared array element itself; "clothes" is taken out
				// after routing, so a later tap does not copy it into its own extra.
				brandObject.put("clothes", activity.seriesArray.toString());
				brandObject.put("type", 2002);
				brandObject.put("title", activity.title);
				brandObject.put("position", position - 1);
			} catch (JSONException e) {
			}
			LinkRouter.route(activity, brandObject);
			brandObject.remove("clothes");
			activity.overridePendingTransition(R.anim.activity_button,
					R.anim.activity_scale);
		}
	}
}
