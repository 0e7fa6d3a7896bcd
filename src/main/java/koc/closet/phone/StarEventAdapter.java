/*
 * Binds the events in activity.jsonItems to rows for Activity_Star. Each bind sizes the image from
 * a fifth of the screen width and the item's ratio, loads the small variant of its picture, and
 * sizes a thin divider to the image height plus 8. It then fills the date, title and what texts,
 * where a missing field shows as an empty string.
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

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class StarEventAdapter extends BaseAdapter {

	final Activity_Star activity;

	public JSONObject getEvent(int position) {
		// optJSONObject returns null instead of throwing when the index is out of range or the
		// entry is not an object.
		return activity.jsonItems.optJSONObject(position);
	}

	StarEventAdapter(Activity_Star activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.jsonItems.length();
	}

	@Override
	public Object getItem(int position) {
		return this.getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final JSONObject eventItem = getEvent(position);
		EventViewHolder holder;
		if (convertView == null) {
			holder = new EventViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					2130903136, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.star_event_item_image);

			holder.date = (TextView) convertView
					.findViewById(R.id.star_event_item_date);
			holder.title = (TextView) convertView
					.findViewById(R.id.star_event_item_title);
			holder.what = (TextView) convertView
					.findViewById(R.id.star_event_item_what);

			holder.divider = convertView.findViewById(R.id.star_event_divider);

			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Example: a 720-wide screen gives a width of 144, and ratio 1.5 gives a height of 216. A
		// missing ratio is NaN, which the int cast turns into 0.
		layoutParams.width = Settings2.screenWidth / 5;
		layoutParams.height = (int) (layoutParams.width * eventItem
				.optDouble("ratio"));

		holder.image.setImageDrawable(null);
		holder.image.setLayoutParams(layoutParams);

		// Requests the small variant, so "a/b.jpg" becomes "a/b_s.jpg"; a URL without ".jpg" is
		// used unchanged.
		activity.loadImageFull(true, eventItem.optString("pic").replace(".jpg",
				"_s.jpg"), holder.image, 4, null, false,
				layoutParams.width, -1, true, -1);
		// The divider is 3 wide and 8 taller than the image, so an image 216 high gives a divider
		// 224 high.
		layoutParams = new LayoutParams(3, layoutParams.height + 8);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		holder.divider.setLayoutParams(layoutParams);

		holder.date.setText(eventItem.optString("when"));
		holder.title.setText(eventItem.optString("title"));
		holder.what.setText(eventItem.optString("what"));
		return convertView;
	}

}
