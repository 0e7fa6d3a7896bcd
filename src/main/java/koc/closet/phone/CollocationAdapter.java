/*
 * Renders each Outfit in collocation.collocations into a reused two-column card. A card has a
 * picture sized by its ratio, part icons, a love count, and a date header when the item starts a
 * new hour. CollocationScrollListener turns compact mode on while scrolling and passes it to the
 * image loader. CollocationLoadCallback swaps in the list and then calls notifyDataSetChanged.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Date;

import koc.closet.model.Outfit;
import koc.common.utils.CommonUtils;
import koc.common.utils.DateUtils;

class CollocationAdapter extends BaseAdapter {
	
	final Activity_Collocation collocation;
	
	private Date date;
	
	private int imageWidth = -1;
	
	private boolean compact = false;
	
	private DecimalFormat priceFormat;
	
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Date header patterns: day of month, weekday name, two-digit year/month, and the hour with
	 * minutes fixed at 00.
	 */
	private final String dayFormat = "dd";
	
	private final String weekdayFormat = "E";
	
	private final String monthFormat = "yy/MM";
	
	private final String timeFormat = "HH:00";
	
	public CollocationAdapter(Activity_Collocation collocation) {
		this.collocation = collocation;
		// Two columns share the screen width after margins. With screenWidth 720 and dip2px giving
		// 36 for 18dp, (720 - 36 - 8) / 2 = 338 px.
		imageWidth = (this.collocation.app.screenWidth - CommonUtils.dip2px(this.collocation.context, 18.0F) - 8) / 2;
		priceFormat = new DecimalFormat("##0.00");
	}
	
	public Outfit getCollocation(int index) {
		return (Outfit) this.collocation.collocations.get(index);
	}
	
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	@Override
	public int getCount() {
		return this.collocation.collocations.size();
	}

	@Override
	public Object getItem(int index) {
		return getCollocation(index);
	}

	@Override
	public long getItemId(int index) {
		// Positions double as ids, and CollocationItemClickListener looks items up by that id.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) {
		CollocationViewHolder holder;
		Outfit collocation = getCollocation(index);
		// A new row inflates the card and caches its views in a CollocationViewHolder tag. A
		// recycled row reuses the tag, so every view below must be reset for the new item.
		if (view == null) {
			holder = new CollocationViewHolder();
			view = LayoutInflater.from(this.collocation.context).inflate(R.layout.fragment_collocation_item, null);
			holder.photo = (ImageView) view.findViewById(R.id.image_collocation_item_photo);
			holder.partIcon1 = (ImageView) view.findViewById(R.id.icon_part1);
			holder.partIcon2 = (ImageView) view.findViewById(R.id.icon_part2);
			holder.partIcon3 = (ImageView) view.findViewById(R.id.icon_part3);
			holder.partIcon4 = (ImageView) view.findViewById(R.id.icon_part4);
			holder.partIcon5 = (ImageView) view.findViewById(R.id.icon_part5);
			holder.partIcon6 = (ImageView) view.findViewById(R.id.icon_part6);
			holder.partIcon7 = (ImageView) view.findViewById(R.id.icon_part7);
			holder.userName = (TextView) view.findViewById(R.id.text_clothes_item_name);
			holder.remark = (TextView) view.findViewById(R.id.text_clothes_item_price);
			holder.priceText = (TextView) view.findViewById(R.id.text_clothes_item_amt);
			holder.loveCount = (TextView) view.findViewById(R.id.text_clothes_item_love);
			holder.dateHeader = view.findViewById(R.id.layout_clothes_header);
			holder.dayText = (TextView) view.findViewById(R.id.text_clothes_day);
			holder.weekdayText = (TextView) view.findViewById(R.id.text_clothes_weekday);
			holder.monthText = (TextView) view.findViewById(R.id.text_clothes_month);
			holder.timeText = (TextView) view.findViewById(R.id.text_clothes_time);
			view.setTag(holder);
		} else {
			holder = (CollocationViewHolder) view.getTag();
		}
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// price holds the ratio that CollocationLoader reads from pic_ratio. With imageWidth 338
		// and ratio 1.25, the photo is 422 px tall; a zero or negative ratio falls back to 200 px.
		int h = (int) (imageWidth * collocation.price);
		layoutParams.height = h > 0 ? h : 200;
		holder.userName.setText(collocation.imageUrl);
		holder.remark.setText(collocation.season);
		holder.priceText.setText("RMB " + priceFormat.format(collocation.rating) + " / " + collocation.wearCount + "件");
		holder.loveCount.setText(collocation.type > 0 ? String.valueOf(collocation.type) : "--");
		// Cleared first so a recycled row does not show the previous item's picture while the new
		// one loads.
		holder.photo.setImageDrawable(null);
		holder.photo.setLayoutParams(layoutParams);
		// Each digit 1 to 7 found anywhere in path shows the matching icon. For path "136", icons
		// 1, 3 and 6 show and the rest are hidden.
		holder.partIcon1.setVisibility(collocation.path.indexOf("1") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon2.setVisibility(collocation.path.indexOf("2") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon3.setVisibility(collocation.path.indexOf("3") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon4.setVisibility(collocation.path.indexOf("4") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon5.setVisibility(collocation.path.indexOf("5") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon6.setVisibility(collocation.path.indexOf("6") >= 0 ? View.VISIBLE : View.GONE);
		holder.partIcon7.setVisibility(collocation.path.indexOf("7") >= 0 ? View.VISIBLE : View.GONE);
		// The first 13 characters of createTime are the date plus the hour. A header shows at
		// index 0 and wherever the hour differs from the previous item, so 10:05 and 10:55 share
		// one header.
		if (index == 0 || !collocation.createTime.substring(0, 13).equals(getCollocation(index - 1).createTime.substring(0, 13))) {
			holder.dateHeader.setVisibility(View.VISIBLE);
			date = DateUtils.parseDate(collocation.createTime, "yyyy-MM-dd HH:mm:ss");
			holder.dayText.setText(DateUtils.formatDateWithPattern(date, dayFormat));
			holder.weekdayText.setText(DateUtils.formatDateWithPattern(date, weekdayFormat));
			holder.monthText.setText(DateUtils.formatDateWithPattern(date, monthFormat));
			holder.timeText.setText(DateUtils.formatDateWithPattern(date, timeFormat));
		} else {
			holder.dateHeader.setVisibility(View.GONE);
		}
		holder.userName.setVisibility(View.GONE);
		holder.priceText.setVisibility(View.GONE);
		holder.remark.setVisibility(View.GONE);
		// The last argument is imageWidth only when the ratio gave no height.
		this.collocation.loadImageFull(true, collocation.material, holder.photo, 4, null, compact, imageWidth, -1, true, h > 0 ? -1 : imageWidth);
		return view;
	}

}
