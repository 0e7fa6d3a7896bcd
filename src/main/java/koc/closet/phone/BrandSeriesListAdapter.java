/*
 * Adapts Activity_BrandSeriesList's itemArray to a grid of square series cells. Each cell shows a
 * picture, a label of year plus series, and a gender icon. Views are recycled through a
 * BrandSeriesListHolder tag, so every bind resets the picture, size, label and icon. The
 * activity's refreshing flag, which tracks scrolling, is passed on to each image load.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class BrandSeriesListAdapter extends BaseAdapter {
	final Activity_BrandSeriesList activity;

	BrandSeriesListAdapter(Activity_BrandSeriesList activity) {
		this.activity = activity;
	}

	public JSONObject getSeriesAt(int position) {
		// optJSONObject returns null when the index is out of range or the element is not an
		// object.
		JSONObject js = activity.itemArray.optJSONObject(position);
		return js;
	}

	@Override
	public int getCount() {
		return activity.itemArray.length();
	}

	@Override
	public Object getItem(int position) {
		JSONObject o = getSeriesAt(position);
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject o = getSeriesAt(position);

		BrandSeriesListHolder holder;
		if (convertView == null) {
			holder = new BrandSeriesListHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.row_brand_series,
					null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_brand_series);
			holder.label = (TextView) convertView.findViewById(R.id.label_brand_series);
			holder.genderIcon = (IconTextView) convertView.findViewById(R.id.gender_brand_series);
			convertView.setTag(holder);
		} else {
			holder = (BrandSeriesListHolder) convertView.getTag();
		}
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Square cells are a third of screenWidth less 32, e.g. (1080 - 32) / 3 = 349 after
		// integer division.
		lp.width = (Settings2.screenWidth - 16 * 2) / 3;
		lp.height = lp.width;
		
		// Cleared so a recycled cell drops the previous picture before the new load starts.
		holder.imageView.setImageDrawable(null);
		holder.imageView.setLayoutParams(lp);
		
		// Passes activity.refreshing, which BrandSeriesScrollListener sets to true while the grid
		// scrolls and to false, with a data refresh, once it goes idle.
		activity.loadImageFull(true, o.optString("pic"), holder.imageView,
				4, null, activity.refreshing, lp.width, -1, true,
				-1);
		// Year and series are joined with no separator, and a missing field adds an empty string.
		holder.label.setText(o.optString("year") + o.optString("series"));

		// Case 1 sets the female icon; case 2 sets the male icon; other values hide it. A recycled
		// cell may hold any of these, so the icon is shown first.
		holder.genderIcon.setVisibility(View.VISIBLE);
		switch (o.optInt("gender")) {
		case 1:
			holder.genderIcon.setText("{fa-female}");
			holder.genderIcon.setTextColor(Color.parseColor("#E0467A"));
			break;
		case 2:
			holder.genderIcon.setText("{fa-male}");
			holder.genderIcon.setTextColor(Color.parseColor("#3366CC"));
			break;
		default:
			holder.genderIcon.setVisibility(View.GONE);
			break;
		}

		return convertView;
	}

}
