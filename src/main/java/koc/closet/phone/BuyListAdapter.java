/*
 * Feeds the two-column buy list from Activity_Buy's items, showing each cell as an image whose
 * height follows the item's picratio. The scroll listener toggles the scrolling flag, which is
 * passed to the image loader on each getView. When scrolling stops, the listener calls
 * notifyDataSetChanged so visible cells bind again with the flag cleared.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import koc.common.utils.CommonUtils;
import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class BuyListAdapter extends BaseAdapter {

    private int columnWidth = -1;
    /**
     * Set only through setScrolling by the list's scroll listener, and read when a cell is bound.
     */
    private boolean scrolling = false;
    private RelativeLayout.LayoutParams layoutParams;
    final Activity_Buy activity;

    public BuyListAdapter(Activity_Buy a) {
    	activity = a;
		// Two columns share the screen width minus 18dp and 8 px. For example, at 1080 px where
		// 18dp is 54 px: (1080 - 54 - 8) / 2 = 509.
		columnWidth = (activity.app.screenWidth - CommonUtils.dip2px(activity.context, 18f) - 8)/2;
	}
    public JSONObject getJson(int position){
		return (JSONObject)activity.items.get(position);
	}
	public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
    @Override
    public int getCount() {
        return activity.items.size();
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
    public View getView(int position, View convertView, ViewGroup parent){
    	JSONObject item = getJson(position);
    	BuyViewHolder holder;
		if(convertView == null){
			holder = new BuyViewHolder();
			convertView = LayoutInflater.from(activity.context).inflate(2130903112, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}else{
			holder = (BuyViewHolder) convertView.getTag();
		}
    	//加载图像
		try {
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			// With columnWidth 509 and picratio 0.8 the height is 407. A missing picratio throws,
			// so the catch skips this row's image step.
			int ratio = (int) (columnWidth * item.getDouble("picratio")); //用缩略图的长宽比例计算出显示时的height
			// A zero or negative height falls back to 200 px.
			layoutParams.height = (ratio > 0 ? ratio : 200);

			holder.image.setImageDrawable(null);
			holder.image.setLayoutParams(layoutParams);
			//使用缩略图加载图像
			String picurlth = "http://203.0.113.10/" + EscapeUtils.unescape(item.getString("picurl")).replace(".jpg", "_s.jpg");
			// The current scrolling flag is passed along, and the last argument is columnWidth
			// only when the 200 px fallback height was used.
			activity.loadImageFull(true, picurlth, holder.image, 4, null, scrolling, columnWidth, -1, true, (ratio > 0 ? -1 : columnWidth));
		}catch (Exception e){

		}

    	return convertView;
    }
}
