/*
 * Grid adapter that lists a brand's series from the activity's seriesArray. Each row shows the
 * series year and name, plus a woman or man icon chosen by gender. Rows are recycled through a
 * BrandSeriesGridHolder kept in the view's tag.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import org.json.JSONObject;

// 品牌查看
class BrandSeriesGridAdapter extends BaseAdapter {
	final Activity_Brand activity;

	BrandSeriesGridAdapter(Activity_Brand activity) {
		this.activity = activity;
	}

	/**
	 * Returns null when the position is out of range or that entry is not a JSON object.
	 */
	public JSONObject getItemData(int position) {
		return activity.seriesArray.optJSONObject(position);
	}

	@Override
	public int getCount() {
		// seriesArray must be non-null before the list is bound.
		return activity.seriesArray.length();
	}

	@Override
	public Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BrandSeriesGridHolder holder;
		JSONObject item = getItemData(position);
		// A new row is inflated and its views are cached in the holder only when there is no
		// recycled view. Otherwise the holder is read back from the tag set below.
		if (view == null) {
			holder = new BrandSeriesGridHolder(this);
			LayoutInflater mInflater = LayoutInflater
					.from(activity.context);
			view = mInflater.inflate(R.layout.list_item_brand, null);
			holder.title = (TextView) view
					.findViewById(R.id.textview_list_item_brand);
			holder.womanIcon = (IconTextView) view
					.findViewById(R.id.icontextview_list_item_brand_woman);
			holder.manIcon = (IconTextView) view
					.findViewById(R.id.icontextview_list_item_brand_man);
			view.setTag(holder);
		} else {
			holder = (BrandSeriesGridHolder) view.getTag();
		}
		// Joins the two fields with no separator, so year "2014" and sname "Spring" give
		// "2014Spring". A missing key contributes "".
		holder.title.setText(item.optString("year") + item.optString("sname"));
		// gender 1 shows womanIcon and 2 shows manIcon; other values show neither icon. Both are
		// hidden first, as a recycled row may show either.
		holder.womanIcon.setVisibility(View.GONE);
		holder.manIcon.setVisibility(View.GONE);
		if (item.optInt("gender") == 1) {
			holder.womanIcon.setVisibility(View.VISIBLE);
		} else if (item.optInt("gender") == 2) {
			holder.manIcon.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
