/*
 * Grid adapter for the items that make up a collocation, read from the activity's parts JSON
 * array. Each cell shows a square-cropped picture, a type badge taken from rtype, a price drawn
 * struck through, a category icon and label taken from ptype, and a title. The picture URL is
 * built from the collocation.guid prefix plus the item's "pic" value. Cells are recycled through
 * CollocationPartViewHolder stored in the view tag.
 */
package koc.closet.phone;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.common.utils.CommonUtils;
import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

//搭配商品内容
class CollocationPartAdapter extends BaseAdapter {
	private int columnWidth;
	Activity_CollocationInfo activity;

	public CollocationPartAdapter(Activity_CollocationInfo activity) {
		this.activity = activity;
		// Splits the screen width into two columns after removing 22dp. For example, 1080px at
		// density 3 is (1080 - 66) / 2 = 507px.
		columnWidth = (activity.app.screenWidth - CommonUtils.dipToPx(
				activity.context, 22.0F)) / 2;
	}

	/**
	 * Returns null for an out-of-range position or a non-object entry.
	 */
	public JSONObject getItemData(int position) {
		try {
			return activity.parts.getJSONObject(position);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public int getCount() {
		// A null parts array shows an empty grid.
		return activity.parts == null ? 0 : activity.parts.length();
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
		CollocationPartViewHolder holder;
		JSONObject object = getItemData(position);
		if (view == null) {
			holder = new CollocationPartViewHolder();
			LayoutInflater mInflater = LayoutInflater
					.from(activity.context);
			view = mInflater.inflate(R.layout.list_item_collocation, null);
			holder.picture = (ImageView) view
					.findViewById(R.id.imageview_list_item_collocation);
			// The picture fills the cell's width (-1) and is columnWidth tall.
			holder.picture.setLayoutParams(new RelativeLayout.LayoutParams(-1,
					columnWidth));
			holder.pictureType = (ImageView) view
					.findViewById(R.id.imageview_item_type);
			holder.categoryIcon = (ImageView) view
					.findViewById(R.id.imageview_item_category_icon);
			holder.price = (TextView) view.findViewById(R.id.textview_item_price);
			holder.categoryName = (TextView) view
					.findViewById(R.id.textview_item_category_name);
			holder.title = (TextView) view.findViewById(R.id.textview_list_item_collocation);
			view.setTag(holder);
		} else {
			holder = (CollocationPartViewHolder) view.getTag();
		}
		try {
			// rtype 1 and 2 set the badge. Any other value leaves the badge the recycled view
			// already had.
			switch (object.getInt("rtype")) {
			case 1:
				holder.pictureType.setImageResource(R.drawable.item_type_small);
				break;
			case 2:
				holder.pictureType
						.setImageResource(R.drawable.item_type_partial);
				break;
			}
			holder.price.setText("￥" + object.getString("price"));
			// setFlags replaces the paint's whole flag set with only the strike-through flag.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// ptype values 2 to 7 map to skirt, trousers, shoes, bag, glasses and innerwear. Every
			// other value, including 1, shows the suit icon with "衣".
			switch (object.getInt("ptype")) {
			case 2:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_skirt);
				holder.categoryName.setText("裙");
				break;
			case 3:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_trousers);
				holder.categoryName.setText("裤");
				break;
			case 4:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_shoes);
				holder.categoryName.setText("鞋");
				break;
			case 5:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_bag);
				holder.categoryName.setText("包");
				break;
			case 6:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_glasses);
				holder.categoryName.setText("饰");
				break;
			case 7:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_innerwear);
				holder.categoryName.setText("内");
				break;
			default:
				holder.categoryIcon
						.setImageResource(R.drawable.item_category_suit);
				holder.categoryName.setText("衣");
			}
			holder.title.setText(EscapeUtils.unescape(object.getString("title")));
			activity.loadImageFull(true, activity.collocation.guid
					+ EscapeUtils.unescape(object.getString("pic")), holder.picture, 4,
					null, false, columnWidth, columnWidth,
					true, -1);
		} catch (Exception ex) {
		}
		return view;
	}
}
