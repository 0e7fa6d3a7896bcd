/*
 * Two-column grid adapter over the activity's products list of JSON objects. Each square cell
 * shows a decoded title and an image loaded from the "img" URL with its own progress bar. JSON and
 * encoding errors are printed and the cell is still returned.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class CommodityAdapter extends BaseAdapter {
	private int columnWidth;
	final Activity_CommodityList activity;

	public CommodityAdapter(Activity_CommodityList list) {
		this.activity = list;
		// Subtracts 22 raw pixels, not dp. For example, screenWidth 720 gives (720 - 22) / 2 =
		// 349.
		columnWidth = (list.app.screenWidth - 22) / 2;
	}

	public JSONObject getItemData(int position) {
		try {
			JSONObject object = (JSONObject) activity.products
					.get(position);
			return object;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public int getCount() {
		return activity.products == null ? 0 : activity.products.size();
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
		CommodityViewHolder holder;
		JSONObject tmpItem = getItemData(position);
		if (view == null) {
			holder = new CommodityViewHolder();
			LayoutInflater mInflater = LayoutInflater
					.from(activity.context);
			view = mInflater.inflate(R.layout.list_item_wall_template, null);
			holder.picture = (ImageView) view
					.findViewById(R.id.imageview_list_item_collocation);
			holder.picture.setLayoutParams(new RelativeLayout.LayoutParams(
					columnWidth, columnWidth));
			holder.title = (TextView) view
					.findViewById(R.id.textview_list_item_account_name);
			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.progressbar_list_item_friend);
			view.setTag(holder);
		} else {
			holder = (CommodityViewHolder) view.getTag();
		}
		try {
			// Percent-decoding through ISO-8859-1 maps each encoded byte to one char. The round
			// trip then recovers those raw bytes and reads them as GBK, so a two-byte GBK
			// character encoded as two %XX pairs decodes correctly.
			holder.title.setText(new String(URLDecoder.decode(tmpItem.getString("title"),
					"iso8859-1").getBytes("iso8859-1"), "gbk"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// With no "img" key, an empty URL is passed to loadImageFull.
		String imageUrl = "";
		try {
			imageUrl = tmpItem.getString("img");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		activity.loadImageFull(true, imageUrl,
				holder.picture, 4, holder.progressBar, false,
				columnWidth, columnWidth, true, -1);
		return view;
	}
}
