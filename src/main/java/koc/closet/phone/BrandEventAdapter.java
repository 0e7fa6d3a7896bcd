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
 * Adapter over activity.eventList. Every entry must be a JSON object, because getView reads
 * fields from what getBrand returns.
 */
class BrandEventAdapter extends BaseAdapter {
	
	final Activity_Brand activity;
	
	BrandEventAdapter(Activity_Brand activityBrand) {
		activity = activityBrand;
	}

	public JSONObject getBrand(int position){
		return activity.eventList.optJSONObject(position);
	}

    @Override
    public int getCount() {
        return activity.eventList.length();
    }

    @Override
    public Object getItem(int i) {
        return getBrand(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup paramViewGroup) {
        JSONObject advItem = getBrand(i);

        ThumbHolder holder;
        if (view == null) {
            // add as a holder
            holder = new ThumbHolder(this);

            // create new view
            view = LayoutInflater.from(activity.context).inflate(R.layout.elements_activity_brand_item, null);

            holder.thumb = (ImageView) view.findViewById(R.id.ab_icon);
            holder.label = (TextView) view.findViewById(R.id.ab_brand_label);

            view.setTag(holder);
        }
        else {
            // view already defined, retrieve view holder
            holder = (ThumbHolder) view.getTag();
        }

        // set image
        RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width is a third of Settings2.screenWidth, and height applies the item's "ratio": width
        // 360 with ratio 1.5 gives 540. A missing ratio is NaN, which casts to a height of 0.
        fp.width = (Settings2.screenWidth / 3);
        fp.height = (int) (fp.width * advItem.optDouble("ratio"));

        // Clears the old drawable so a recycled cell does not show the previous brand while
        // loading.
        holder.thumb.setImageDrawable(null);
        holder.thumb.setLayoutParams(fp);
        // Requests the small variant by turning ".jpg" into "_s.jpg". replace changes every
        // occurrence in the string.
        activity.loadImageFull(true, advItem.optString("pic").replace(".jpg", "_s.jpg"), holder.thumb, 4, null, false, fp.width, -1, true, -1);
        holder.label.setText(advItem.optString("name"));

        return view;
    }

}
