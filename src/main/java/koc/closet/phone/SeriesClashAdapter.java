/*
 * Lists the clashes of the series item at loadedCount in itemList. Each cell is a third of the
 * screen wide, takes its height from the entry's ratio and shows the entry's name below. Every
 * call reads the current page through loadedCount, so changing loadedCount and notifying the
 * adapter switches the shown list.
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

class SeriesClashAdapter extends BaseAdapter
{
	final Activity_ClothesSeries activity;
	
	SeriesClashAdapter(Activity_ClothesSeries activity)
	{
		this.activity=activity;
	}

	public JSONObject getClash(int i){
		// This reads the clashes array of the current page; getCount returns 0 while that page is
		// null, so getView is never called for such a page.
		return ((JSONObject)activity.itemList.get(activity.loadedCount)).
				optJSONArray("clashes").optJSONObject(i);
	}

    @Override
    public int getCount() {
        // The pager moves loadedCount to a page before its data has come: that page shows no entries yet.
        JSONObject item = (JSONObject)activity.itemList.get(activity.loadedCount);
        return item == null ? 0 : item.optJSONArray("clashes").length();
    }

    @Override
    public Object getItem(int i) {
        return getClash(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup paramViewGroup) {
        JSONObject advItem = getClash(i);

        SeriesClashViewHolder holder;
        if (view == null) {
            // add as a holder
            holder = new SeriesClashViewHolder(this);

            // create new view
            view = LayoutInflater.from(activity.context).inflate(R.layout.elements_activity_brand_item, null);

            holder.pictureView = (ImageView) view.findViewById(R.id.ab_icon);
            holder.nameText = (TextView) view.findViewById(R.id.ab_brand_label);

            view.setTag(holder);
        }
        else {
            // view already defined, retrieve view holder
            holder = (SeriesClashViewHolder) view.getTag();
        }

        // set image
        RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A width of 1080 gives 360, and a ratio of 1.5 then makes the height 540. A missing ratio
        // is NaN, and the cast turns it into a height of 0.
        fp.width = (Settings2.screenWidth / 3);
        fp.height = (int) (fp.width * advItem.optDouble("ratio"));

        // The old drawable is cleared first, so a recycled cell shows no earlier picture while the
        // new one loads.
        holder.pictureView.setImageDrawable(null);
        holder.pictureView.setLayoutParams(fp);
        // The small variant is requested by turning ".jpg" into "_s.jpg", for example a.jpg into
        // a_s.jpg, at the cell width.
        activity.loadImageFull(true, advItem.optString("pic").replace(".jpg", "_s.jpg"), holder.pictureView, 4, null, false, fp.width, -1, true, -1);
        holder.nameText.setText(advItem.optString("name"));

        return view;
    }
	
}
