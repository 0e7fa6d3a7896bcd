package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import org.json.JSONObject;

// 品牌查看
class BrandAdapter2 extends BaseAdapter {
	final Activity_Brand activity;

	BrandAdapter2(Activity_Brand activity) {
		this.activity = activity;
	}

	public JSONObject getItemData(int position) {
		// optJSONObject returns null for a missing or non-object entry.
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
		ItemHolder2 holder;
		JSONObject item = getItemData(position);
		if (view == null) {
			holder = new ItemHolder2(this);
			LayoutInflater mInflater = LayoutInflater
					.from(activity.context);
			view = mInflater.inflate(R.layout.list_item_brand, null);
			holder.title = (TextView) view
					.findViewById(R.id.textview_list_item_brand);
			holder.iconOne = (IconTextView) view
					.findViewById(R.id.icontextview_list_item_brand_woman);
			holder.iconTwo = (IconTextView) view
					.findViewById(R.id.icontextview_list_item_brand_man);
			view.setTag(holder);
		} else {
			holder = (ItemHolder2) view.getTag();
		}
		// opt calls give an empty string or 0 for missing keys instead of throwing.
		holder.title.setText(item.optString("year") + item.optString("sname"));
		// gender 1 shows iconOne and 2 shows iconTwo; other values show neither icon. Both are
		// hidden first, as a recycled row may show either.
		holder.iconOne.setVisibility(View.GONE);
		holder.iconTwo.setVisibility(View.GONE);
		if (item.optInt("gender") == 1) {
			holder.iconOne.setVisibility(View.VISIBLE);
		} else if (item.optInt("gender") == 2) {
			holder.iconTwo.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
