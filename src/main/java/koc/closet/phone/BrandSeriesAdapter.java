/*
 * Feeds Activity_BrandSeries's seriesArray to a grid with one image cell per element, and uses the
 * position as the item id. Each cell is a third of the screen width less margins, and its height
 * is scaled by the element's "ratio". Its picture is the "_s.jpg" form of "pic", loaded through
 * the activity's loadImageFull. Cell views are recycled through a BrandSeriesImageHolder kept as
 * the view tag.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class BrandSeriesAdapter extends BaseAdapter {
	final Activity_BrandSeries activity;

	BrandSeriesAdapter(Activity_BrandSeries activity) {
		this.activity = activity;
	}

	public JSONObject getClothesAt(int position) {
		// optJSONObject returns null for an index out of range or for an element that is not an
		// object.
		JSONObject js = activity.seriesArray.optJSONObject(position);
		return js;
	}

	@Override
	public int getCount() {
		return activity.seriesArray.length();
	}

	@Override
	public Object getItem(int position) {
		JSONObject o = getClothesAt(position);
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject o = getClothesAt(position);

		BrandSeriesImageHolder holder;
		if (convertView == null) {
			holder = new BrandSeriesImageHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.row_brand_series_cell,
					null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_brand_series);
			convertView.setTag(holder);
		} else {
			holder = (BrandSeriesImageHolder) convertView.getTag();
		}
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// screenWidth less 32, split into three columns, e.g. (720 - 32) / 3 = 229.
		lp.width = (Settings2.screenWidth - 16 * 2) / 3;
		// optDouble gives NaN for a missing "ratio", and casting NaN to int gives 0, so that cell
		// has zero height; with ratio 1.5 and width 229 the height is 343.
		lp.height = (int) (lp.width * o.optDouble("ratio"));
		
		// Cleared first so a recycled cell does not keep showing the previous element's picture
		// while the new one loads.
		holder.imageView.setImageDrawable(null);
		holder.imageView.setLayoutParams(lp);
		
		// String.replace swaps every ".jpg" in the URL for "_s.jpg"; a URL without ".jpg" is
		// loaded unchanged.
		activity.loadImageFull(true, o.optString("pic").replace(".jpg", "_s.jpg"), holder.imageView,
				4, null, false, lp.width, -1, true,
				-1);

		return convertView;
	}
}
