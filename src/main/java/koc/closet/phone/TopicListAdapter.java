package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLDecoder;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

/**
 * Shows the star special topics in activity.list, one row each with a date, title, description and
 * thumbnail.
 */
class TopicListAdapter extends BaseAdapter {
	final Activity_StarSpecial activity;

	TopicListAdapter(Activity_StarSpecial activity) {
		this.activity = activity;
	}


	public JSONObject getTopic(int position) {
		return (JSONObject) this.activity.list.get(position);
	}

	public int getCount() {
		return this.activity.list.size();
	}

	public Object getItem(int position) {
		return getTopic(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject wardrobeJsonObject = getTopic(position);
		TopicViewHolder holder;
		// Each row is inflated once and keeps its TopicViewHolder in the tag for reuse.
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = LayoutInflater.from(this.activity.context).inflate(
					R.layout.item_topic_list, null);
			holder.title = ((TextView) convertView
					.findViewById(R.id.item_topic_list_title));
			holder.description = ((TextView) convertView
					.findViewById(R.id.item_topic_list_description));
			holder.picture = ((ImageView) convertView
					.findViewById(R.id.item_topic_list_picture));
			holder.date = ((TextView) convertView
					.findViewById(R.id.item_topic_list_date));
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		// If a field is missing or fails to decode, binding stops there, and the views after it
		// keep what the reused row showed before.
		try {
			holder.date.setText(wardrobeJsonObject.getString("showdate"));
			// The name is URL-decoded as ISO-8859-1 and its bytes are read again as UTF-8, so the
			// three escapes %E4%BD%A0 become one character.
			holder.title.setText(new String(URLDecoder.decode(
					wardrobeJsonObject.getString("name"),
					"iso8859-1").getBytes("iso8859-1"), "UTF-8"));
			holder.description.setText(new String(URLDecoder.decode(
					wardrobeJsonObject.getString("description"),
					"iso8859-1").getBytes("iso8859-1"), "UTF-8"));
			// The picture URL is the unescaped picurl added to the server root, with every .jpg
			// replaced by _s.jpg; a.jpg becomes a_s.jpg.
			String picturePath = "http://203.0.113.10/"
					+ EscapeUtils.unescape(wardrobeJsonObject.getString("picurl"));
			
			this.activity.loadImageFull(true, picturePath.replace(".jpg", "_s.jpg"), holder.picture,4,null, false, 90,-1,true,-1);
		} catch (Exception localException) {
		}
		return convertView;
	}
}
