/*
 * Binds Activity_Home's eventList, a JSON array, to a two-column grid. Each cell shows the event
 * name and an image sized from the screen width and the event's aspect ratio. Cells are recycled
 * through an EventHolder stored as the view's tag. Each image load receives the activity's
 * isScrolling flag, which ListScrollListener updates.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

/**
 * 事件成员
 */
class EventGridAdapter extends BaseAdapter {

	/**
	 * 表
	 */
	final Activity_Home activity;

	/**
	 * 构造函数
	 */
	EventGridAdapter(Activity_Home home) {
		activity = home;
	}

	/**
	 * 事件
	 */
	public JSONObject getEventAt(int position) {
		// optJSONObject returns null for an index outside the array or for an entry that is not an
		// object.
		return activity.eventList.optJSONObject(position);
	}

	@Override
	public int getCount() {
		return activity.eventList.length();
	}

	@Override
	public Object getItem(int position) {
		return getEventAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventHolder holder;
		JSONObject data = getEventAt(position);
		// A new cell is inflated and its views are looked up once; recycled cells get them back
		// from the tag.
		if (convertView == null) {
			holder = new EventHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_event, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.label0);
			convertView.setTag(holder);
		} else {
			holder = (EventHolder) convertView.getTag();
		}

		holder.label.setText(data.optString("name"));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The grid has two columns. A screenWidth of 720 gives (720-24)/2 = 348 wide. A ratio of
		// 1.5 then gives 522 high.
		params.width = (Settings2.screenWidth - 24) / 2;
		// A missing ratio gives NaN, which casts to a height of 0.
		params.height = (int)(params.width * data.optDouble("ratio"));
		// Clearing the drawable keeps a recycled cell from showing the previous event's picture
		// until the new one loads.
		holder.image.setImageDrawable(null);
		holder.image.setLayoutParams(params);
		// The small variant of the picture is requested, so "a/b.jpg" becomes "a/b_s.jpg".
		activity.loadImageFull(true, data.optString("pic").replace(".jpg", "_s.jpg"), holder.image, 4, null, activity.isScrolling, params.width, -1, true, -1);
		
		return convertView;
	}

}
