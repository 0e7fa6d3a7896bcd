/*
 * Binds activity.comments, the content items ContentInfoLoader added, to grid cells. Each bind
 * decodes the remark as the title and the price as the subtitle, sizes the picture to screen width
 * times the item's picratio, and starts its image load. It then attaches a
 * ContentItemClickListener that captures the tag and note written to the activity during that same
 * bind. Because tag, brand and note are shared activity fields, they must be written before the
 * listener is created.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLDecoder;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class ContentItemAdapter extends BaseAdapter {

	final Activity_StarContentInfo activity;

	public JSONObject getContentItem(int position) {
		return (JSONObject) activity.comments.get(position);
	}

	ContentItemAdapter(Activity_StarContentInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getContentItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Used only inside getView; each bind assigns a new instance before using it.
	 */
	private RelativeLayout.LayoutParams params;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject jsonObject = getContentItem(position);
		BrandDetailHolder holder;
		if (convertView == null) {
			holder = new BrandDetailHolder();
			convertView = LayoutInflater.from(activity.context).inflate(
					2130903144, null);

			holder.picture = (ImageView) convertView
					.findViewById(R.id.brand_detail_item_pic);

			holder.title = (TextView) convertView
					.findViewById(R.id.brand_item_title);

			holder.subtitle = (TextView) convertView
					.findViewById(R.id.brand_item_subtitle);

			holder.price = (TextView) convertView
					.findViewById(R.id.brand_item_price);

			convertView.setTag(holder);
		} else {
			holder = (BrandDetailHolder) convertView.getTag();
		}

		// This fallback height, a third of app.screenWidth, is kept when picratio can't be read.
		// For example, 720 gives 240.
		int height = activity.app.screenWidth / 3;
		// Made before anything that can throw, so each bind sizes its own picture.
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		try {
			// tag, brand and note are activity-wide. Each bind overwrites them, and the
			// ContentItemClickListener made for this row keeps their values.
			activity.tag = "http://203.0.113.10/"
					+ EscapeUtils.unescape(jsonObject.getString("picurl"));
			String encodeUrl = URLDecoder.decode(jsonObject.getString("remark"),
					"iso8859-1");
			activity.brand = new String(encodeUrl.getBytes("iso8859-1"),
					"UTF-8");
			// Example: picratio 1.5 on a 720-wide screen gives a 1080-pixel picture.
			height = (int) (jsonObject.getDouble("picratio") * activity.screenWidth);
			String remark = URLDecoder.decode(jsonObject.getString("remark"),
					"iso8859-1");
			String title = new String(remark.getBytes("iso8859-1"), "UTF-8");
			holder.title.setText(title);
			// An empty price empties the subtitle, which a recycled row may still hold.
			if (jsonObject.getString("price").length() > 0) {
				String price = URLDecoder.decode(jsonObject.getString("price"),
						"iso8859-1");
				String subtitle = new String(price.getBytes("iso8859-1"),
						"UTF-8");
				holder.subtitle.setText(subtitle);
			} else {
				holder.subtitle.setText("");
			}
		} catch (Exception e) {
		}
		params.width = activity.screenWidth;
		params.height = height;

		holder.picture.setLayoutParams(params);
		// Clearing the drawable first stops a recycled cell from showing the previous item's
		// picture while the new one loads.
		holder.picture.setImageDrawable(null);

		activity.loadImageFull(true, activity.tag, holder.picture,
				4, null, false, activity.screenWidth, height,
				true, -1);

		// note is read back from the view after setText, so it holds the decoded title.
		activity.note = holder.title.getText().toString();

		RelativeLayout btn = (RelativeLayout) convertView
				.findViewById(R.id.brand_detail_item_container);
		// A new listener is made on each bind, so a recycled cell shares the item it shows now.
		btn.setOnClickListener(new ContentItemClickListener(this));
		return convertView;
	}

}
