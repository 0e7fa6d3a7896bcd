/*
 * Binds activity.commentsData, the comment objects held by Activity_StarContentInfo, to list rows.
 * The count and each row are read from that list on every call, so rows show whatever was added to
 * it before the adapter is refreshed. Each row shows the decoded comment text, the decoded add
 * date and one of two icons chosen by the emotion value.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLDecoder;

import org.json.JSONObject;

class CommentAdapter extends BaseAdapter {

	final Activity_StarContentInfo activity;

	/**
	 * Casts the element at position to JSONObject, so any element of another type would throw
	 * ClassCastException here.
	 */
	public JSONObject getComment(int position) {
		return (JSONObject) activity.commentsData.get(position);
	}

	CommentAdapter(Activity_StarContentInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.commentsData.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject jsonObject = getComment(position);
		BrandItemHolder holder;
		// A row is inflated only when none is recycled. The holder kept in the view's tag saves
		// the three findViewById lookups on later binds.
		if (convertView == null) {
			holder = new BrandItemHolder();
			convertView = LayoutInflater.from(activity.context).inflate(
					2130903139, null);

			holder.title = (TextView) convertView
					.findViewById(R.id.star_comment_item_title);

			holder.subtitle = (TextView) convertView
					.findViewById(R.id.star_comment_item_subtitle);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.star_comment_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (BrandItemHolder) convertView.getTag();
		}

		try {
			// Each text field is percent-encoded UTF-8. Decoding with iso8859-1 maps each %XX to
			// one char from 0 to 255, getBytes turns those back into the raw bytes, and the String
			// constructor reads them as UTF-8. For example, %C3%A9 becomes bytes C3 A9, then é.
			String content = URLDecoder.decode(
					jsonObject.getString("comment"), "iso8859-1");
			String title = new String(content.getBytes("iso8859-1"), "UTF-8");

			holder.title.setText(title);

			// A comment added locally by CommentPostTask carries an empty adddate, so its subtitle
			// shows empty.
			String date = URLDecoder.decode(jsonObject.getString("adddate"),
					"iso8859-1");
			String subtitle = new String(date.getBytes("iso8859-1"), "UTF-8");
			holder.subtitle.setText(subtitle);

			// Emotion 1 picks one icon and any other value, -1 included, picks the other. This is
			// the same pair EmotionToggleListener shows.
			holder.icon
					.setImageResource(jsonObject.getInt("emotion") == 1 ? 2130837658
							: 2130837657);
		} catch (Exception e) {
		}

		return convertView;
	}

}
