/*
 * Supplies grid cells for the brand screen from the JSON array held in the activity's brandItems,
 * which it reads on each call instead of copying. Each cell is a single image that is a third of
 * the screen width wide, with its height scaled by the item's ratio. The image is filled with the
 * _s variant of the item's picture through the activity's image loader.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import koc.closet.utils.Settings2;

class BrandAdapter extends BaseAdapter {

	final Activity_Brand activity;
	BrandAdapter(Activity_Brand a){
		activity = a;
	}
	public JSONObject getJson(int position){
		return activity.brandItems.optJSONObject(position);
	}
	@Override
	public int getCount() {
		return activity.brandItems.length();
	}

	@Override
	public Object getItem(int position) {
		return getJson(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = getJson(position);
		ViewHolder holder;
		// Recycled views carry their ViewHolder in the tag, so findViewById runs only when a cell
		// is first inflated.
		if(convertView == null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(2130903146, null);
			holder.image = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		//加载主图
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = Settings2.screenWidth / 3;
        // With screen width 1080 the width is 360, and a ratio of 1.5 gives a height of 540.
        // optDouble gives NaN for a missing ratio, and NaN cast to int is 0.
        params.height = (int) (params.width * item.optDouble("ratio"));
        // Clearing the drawable first keeps a recycled cell from showing the previous row's
        // picture while the new one loads.
        holder.image.setImageDrawable(null);
        holder.image.setLayoutParams(params);
        // String.replace rewrites every ".jpg" to "_s.jpg". Names without ".jpg" pass through
        // unchanged.
        activity.loadImageFull(true, item.optString("pic").replace(".jpg", "_s.jpg"), holder.image, 4, null, false, params.width, -1, true, -1);

		return convertView;
	}

}
