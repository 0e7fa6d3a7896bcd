/*
 * Binds the showcase fragment's items to view_collocation rows, reading each entry as an Outfit.
 * Each row gets a cover height derived from the column width, tag icons chosen by digits in the
 * item's path, a date header when its hour differs from the row above, and an image requested
 * through the fragment's loadImage. The flag set through setScrolling goes along with every image
 * request.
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

class ShowcaseAdapter extends BaseAdapter {
	/**
	 * Patterns passed to DateUtils.formatDateWithPattern for the day, weekday, year/month and hour
	 * texts of the date header.
	 */
	private final String dayPattern;
	private final String weekPattern;
	private final String monthPattern;
	private final String hourPattern;
	private int columnWidth = -1;
	private RelativeLayout.LayoutParams itemParams;
	final ShowcaseFragment outerThis;
	private DecimalFormat priceFormat;

	private Date date;
	private boolean scrolling = false;

	public ShowcaseAdapter(ShowcaseFragment fragment) {
		outerThis = fragment;

		dayPattern = "dd";
		weekPattern = "E";
		monthPattern = "yy/MM";
		hourPattern = "HH:00";

		// Half of the screen width left after 18 dp and 8 px. At 720 px, with 18 dp as 36 px, that
		// is (720 - 36 - 8) / 2 = 338.
		columnWidth = (outerThis.state.screenWidth
				- CommonUtils.dipToPx(outerThis.context, 18) - 8) / 2;

		// Always two decimals: 5 prints as 5.00 and 0.5 as 0.50.
		priceFormat = new DecimalFormat("##0.00");
	}

	public Outfit getCollocation(int position) {
		return (Outfit) outerThis.items.get(position);
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	@Override
	public int getCount() {
		return outerThis.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getCollocation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowcaseViewHolder holder = null;
		Outfit item = this.getCollocation(position);

		// Inflation and the view lookups happen once per row. Reused rows read the holder back
		// from the tag.
		if (convertView == null) {
			holder = new ShowcaseViewHolder();

			convertView = LayoutInflater.from(outerThis.context).inflate(
					R.layout.view_collocation, null);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.img_collocation);
			holder.tagIcon1 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_1);
			holder.tagIcon2 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_2);
			holder.tagIcon3 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_3);
			holder.tagIcon4 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_4);
			holder.tagIcon5 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_5);
			holder.tagIcon6 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_6);
			holder.tagIcon7 = (ImageView) convertView
					.findViewById(R.id.img_collocation_tag_7);
			holder.title = (TextView) convertView
					.findViewById(R.id.text_collocation_name);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.text_collocation_brand);
			holder.price = (TextView) convertView
					.findViewById(R.id.text_collocation_price);
			holder.rating = (TextView) convertView
					.findViewById(R.id.text_collocation_rating);
			holder.dateHeader = (View) convertView
					.findViewById(R.id.ll_content_date);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.text_content_day);
			holder.weekText = (TextView) convertView
					.findViewById(R.id.text_content_week);
			holder.monthText = (TextView) convertView
					.findViewById(R.id.text_content_month);
			holder.hourText = (TextView) convertView
					.findViewById(R.id.text_content_hour);

			convertView.setTag(holder);
		} else {
			holder = (ShowcaseViewHolder) convertView.getTag();
		}

		// Each bind gets a new params object, because the cover keeps the object it is given and
		// rows differ in height.
		itemParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// item.price scales the column width, truncated to an int: 338 * 1.5 = 507. A product of 0
		// or less, such as from price 0, falls back to 200 px.
		int coverHeight = (int) (columnWidth * item.price);
		itemParams.height = coverHeight > 0 ? coverHeight : 200;

		holder.title.setText(item.imageUrl);
		holder.subtitle.setText(item.season);
		holder.price.setText("RMB " + priceFormat.format(item.rating) + " / "
				+ item.wearCount + "件");
		// A type of 0 or below shows "--" instead of a number.
		holder.rating.setText(item.type > 0 ? String.valueOf(item.type) : "--");
		// Clearing first keeps a reused row from showing the previous item's picture while the new
		// one loads.
		holder.cover.setImageDrawable(null);
		holder.cover.setLayoutParams(itemParams);
		// Each of the seven icons shows when its digit appears anywhere in item.path, so "137"
		// shows icons 1, 3 and 7. path must not be null.
		holder.tagIcon1.setVisibility(item.path.indexOf("1") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon2.setVisibility(item.path.indexOf("2") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon3.setVisibility(item.path.indexOf("3") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon4.setVisibility(item.path.indexOf("4") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon5.setVisibility(item.path.indexOf("5") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon6.setVisibility(item.path.indexOf("6") >= 0 ? View.VISIBLE
				: View.GONE);
		holder.tagIcon7.setVisibility(item.path.indexOf("7") >= 0 ? View.VISIBLE
				: View.GONE);

		View dateTitle = null;

		// The date header is shown only when the hour differs from the previous item
		if (position == 0) {
			dateTitle = holder.dateHeader;
		} else {
			// In the yyyy-MM-dd HH:mm:ss layout parsed below, the first 13 characters are the date
			// and hour, so rows within the same hour share one header. Row 0 always has one, and a
			// createTime shorter than 13 characters throws.
			if (!item.createTime.substring(0, 13).equals(
					getCollocation(position - 1).createTime.substring(0, 13))) {
				dateTitle = holder.dateHeader;
			} else {
				// It is hidden explicitly because a reused row may still have it visible.
				holder.dateHeader.setVisibility(View.GONE);
			}
		}
		if (dateTitle != null) {
			holder.dateHeader.setVisibility(View.VISIBLE);
			// The date field is overwritten on each bind that shows a header.
			date = DateUtils.parseDate(item.createTime, "yyyy-MM-dd HH:mm:ss");
			holder.dayText.setText(DateUtils.formatDateWithPattern(date,
					dayPattern));
			holder.weekText.setText(DateUtils.formatDateWithPattern(date,
					weekPattern));
			holder.monthText.setText(DateUtils.formatDateWithPattern(date,
					monthPattern));
			holder.hourText.setText(DateUtils.formatDateWithPattern(date,
					hourPattern));
		}

		// Title and price are hidden on every bind after their texts are set, while subtitle and
		// rating stay as the layout has them.
		holder.title.setVisibility(View.GONE);
		holder.price.setVisibility(View.GONE);

		// The last argument is -1 when the height came from item.price, and columnWidth when the
		// 200 px fallback is in use.
		outerThis.loadImage(true, item.material, holder.cover, 4, null,
				scrolling, columnWidth, -1, true, coverHeight > 0 ? -1
						: columnWidth);
		return convertView;
	}
}
