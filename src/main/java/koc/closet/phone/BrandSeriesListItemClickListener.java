/*
 * Opens Activity_BrandSeries for the tapped grid cell and passes the element's "id" as an int
 * extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandSeriesListItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_BrandSeriesList activity;

	BrandSeriesListItemClickListener(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Position indexes itemArray directly; a missing "id" sends 0 to Activity_BrandSeries.
		intent.putExtra("id", activity.itemArray.optJSONObject(position).optInt("id"));
		intent.setClass(activity, Activity_BrandSeries.class);
		activity.startActivity(intent);
		// Called right after startActivity so the animation pair applies to the activity change
		// just started.
		activity.overridePendingTransition(R.anim.activity_button,
				R.anim.activity_scale);
	}
}
