/*
 * Feeds the fashion event list into a two-column grid. Each row is built from the one_event layout
 * and holds the event name and a photo sized by the event's ratio. Rows are recycled through a
 * FashionViewHolder kept as the view's tag, and the old photo is cleared before each bind.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import koc.closet.utils.Settings2;

class FashionAdapter extends BaseAdapter {

	final Activity_Fashion activity;
	
	FashionAdapter(Activity_Fashion activity) {
		super();
		this.activity = activity;
	}
	
	public JSONObject itemAt(int position) {
		return activity.eventList.optJSONObject(position);
	}
	
	@Override
	public int getCount() {
		return activity.eventList.length();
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
		FashionViewHolder holder;
		JSONObject item = itemAt(position);
		
        if (convertView == null) {
        	holder = new FashionViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.one_event, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.event_item_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
        	holder = (FashionViewHolder) convertView.getTag();
        }
        
        holder.nameText.setText(item.optString("name"));
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
				-1, -1);
		// Each cell gets half of the screen width left after 24 pixels of spacing: (1080 - 24) / 2
		// = 528 pixels. The height is that width times the ratio.
		para.width = (Settings2.screenWidth - 8 * 3) / 2;
		para.height = (int) (para.width * item.optDouble("ratio"));
		holder.photo.setImageDrawable(null);
		holder.photo.setLayoutParams(para);
		// Loads the small _s.jpg variant and passes hasMore, which FashionScrollListener sets to
		// true while scrolling and to false when the grid is idle.
		activity.loadImageFull(true, item.optString("pic").replace(".jpg", "_s.jpg"),
				holder.photo, 4, null, activity.hasMore, para.width, -1,
				true, -1);
        
		return convertView;
	}

}
