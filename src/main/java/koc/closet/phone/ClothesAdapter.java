/*
 * Feeds an event's clothes JSON array into a grid, with one row per item built from the
 * one_event_clothes layout. Each row shows a full-width photo sized by the item's ratio, a brand
 * caption, a small logo that opens the brand page, and an optional promo area. Rows are recycled
 * through a ClothesViewHolder kept as the view's tag, so each bind must reset what a previous item
 * left behind.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import org.json.JSONObject;

import koc.closet.utils.Settings2;

class ClothesAdapter extends BaseAdapter {
	final Activity_Event activity;

	ClothesAdapter(Activity_Event activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Reads straight from activity.clothes, so the adapter follows whatever array is stored there;
	 * optJSONObject yields null for an out-of-range position.
	 */
	public JSONObject itemAt(int position) {
		return activity.clothes.optJSONObject(position);
	}

	@Override
	public int getCount() {
		return activity.clothes.length();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClothesViewHolder holder;
		JSONObject item = itemAt(position);

		if (convertView == null) {
			holder = new ClothesViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.one_event_clothes, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.event_item_photo);
			holder.brandName = (TextView) convertView
					.findViewById(R.id.one_event_clothes_text);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.event_item_logo);
			holder.badge = (ImageView) convertView
					.findViewById(R.id.event_item_badge);
			holder.promoLayout = (RelativeLayout)convertView.findViewById(R.id.event_rel_layout);
			holder.promoIcon = (ImageView)convertView.findViewById(R.id.event_item_promo);
			holder.promoArrow = (ImageView)convertView.findViewById(R.id.event_icon_layout);
			convertView.setTag(holder);
		} else {
			holder = (ClothesViewHolder) convertView.getTag();
		}

		LayoutParams para = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		para.width = Settings2.screenWidth;
		// Height follows the item's ratio: a 1080-pixel screen with ratio 1.5 gives 1620 pixels. A
		// missing ratio makes optDouble return NaN, which the int cast turns into 0.
		para.height = (int) (para.width * item.optDouble("ratio"));

		// Clearing the old drawable first keeps a recycled row from showing the previous item's
		// photo while the new one loads.
		holder.photo.setImageDrawable(null);
		holder.photo.setLayoutParams(para);
		activity.loadImageFull(true, item.optString("pic"), holder.photo,
				4, null, false, para.width, -1, true, -1);
		// The caption is the brand, then a space and the year only when the year exceeds 1000,
		// then the series unless it equals 其他. For example, brand A, year 2015 and series S give
		// "A 2015S", with no space before the series.
		holder.brandName.setText(item.optString("brand")
				+ (item.optInt("year") > 1000 ? " " + item.optString("year")
						: "")
				+ (item.optString("series").equalsIgnoreCase("其他") ? ""
						: item.optString("series")));

		para = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The logo is a square one sixth of the screen width, 180 pixels on a 1080-pixel screen.
		// The same params are reused for the badge and the promo icons.
		para.width = Settings2.screenWidth / 6;
		para.height = para.width;
		holder.logo.setImageDrawable(null);
		holder.logo.setLayoutParams(para);
		// Requests the small image variant by turning .jpg into _s.jpg.
		activity.loadImageFull(true, item.optString("logo").replace(".jpg", "_s.jpg"),
				holder.logo, 4, null, false, para.width, -1,
				true, -1);
		holder.badge.setLayoutParams(para);
		// The tag carries the row position, which EventBrandClickListener reads to find the item.
		holder.logo.setTag(position);
		holder.logo.setOnClickListener(new EventBrandClickListener(activity));

		String promoUrl = item.optString("promo_url");
		// A missing or empty promo_url hides the promo area, which a recycled row may show.
		if(!promoUrl.equalsIgnoreCase("")){
			holder.promoIcon.setLayoutParams(para);
			holder.promoLayout.setVisibility(View.VISIBLE);
			holder.promoArrow.setLayoutParams(para);
			holder.promoLayout.setOnClickListener(new EventClothesPromoClickListener(this,promoUrl));
		} else {
			holder.promoLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
