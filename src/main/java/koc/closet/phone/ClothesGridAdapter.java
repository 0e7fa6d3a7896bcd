/*
 * Supplies the clothes grid from the activity's itemArray, read on every call. Each cell shows a
 * thumbnail a third of the screen width wide, with its height scaled by the item's ratio, and the
 * item's name below it. Views are recycled through ClothesGridHolder kept in each view's tag.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class ClothesGridAdapter extends BaseAdapter {

	final Activity_Clothes activity;
	ClothesGridAdapter(Activity_Clothes a){
		activity = a;
	}
	public JSONObject getJson(int position){
		return activity.itemArray.optJSONObject(position);
	}
	@Override
	public int getCount() {
		// itemArray must be set before the grid asks for its count.
		return activity.itemArray.length();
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
		ClothesGridHolder holder;
		if(convertView == null){
			holder = new ClothesGridHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(2130903145, null);
			holder.image = (ImageView) convertView.findViewById(R.id.pic);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else{
			holder = (ClothesGridHolder) convertView.getTag();
		}

		//加载主图
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = Settings2.screenWidth / 3;
        // Screen width 1080 gives a width of 360, and a ratio of 1.2 gives a height of 432. A
        // missing ratio is NaN, which casts to 0.
        params.height = (int) (params.width * item.optDouble("ratio"));
        // Clearing first stops a recycled cell from flashing the previous item's picture.
        holder.image.setImageDrawable(null);
        holder.image.setLayoutParams(params);
        // Every ".jpg" in the pic value becomes "_s.jpg" before loading.
        activity.loadImageFull(true, item.optString("pic").replace(".jpg", "_s.jpg"), holder.image, 4, null, false, params.width, -1, true, -1);
        //加载名称
        holder.name.setText(item.optString("name"));

		return convertView;
	}

}
