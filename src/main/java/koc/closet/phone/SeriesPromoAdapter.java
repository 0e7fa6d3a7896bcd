/*
 * Lists the promoted clothes of the series item at loadedCount in itemList as two-column cells.
 * Each cell gets a main picture, a thumbnail from spic that is one eighth of the cell width, and a
 * row of colour squares from the entry's color list. Recycled cells are cleared of their old
 * pictures and colour squares before the new ones are set. Every call reads the current page
 * through loadedCount.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.Settings2;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class SeriesPromoAdapter extends BaseAdapter
{
	
	final Activity_ClothesSeries activity;
	
	SeriesPromoAdapter(Activity_ClothesSeries activity)
	{
		this.activity=activity;
	}

	public JSONObject getPromoClothes(int i){
		// This reads the promoClothes array of the current page; getCount returns 0 while that
		// page is null, so getView is never reached for it.
		return ((JSONObject)activity.itemList.get(activity.loadedCount)).optJSONArray("promoClothes").optJSONObject(i);
	}

    @Override
    public int getCount() {
        // The pager moves loadedCount to a page before its data has come: that page shows no entries yet.
        JSONObject item = (JSONObject)activity.itemList.get(activity.loadedCount);
        return item == null ? 0 : item.optJSONArray("promoClothes").length();
    }

    @Override
    public Object getItem(int i) {
        return getPromoClothes(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup paramViewGroup) {
        JSONObject advItem = getPromoClothes(i);

        SeriesPromoViewHolder holder;
        if (view == null) {
            // add as a holder
            holder = new SeriesPromoViewHolder(this);

            // create new view
            view = LayoutInflater.from(activity.context).inflate(R.layout.elements_grid_series_promo_item, null);

            holder.pictureView = (ImageView) view.findViewById(R.id.ab_icon);
            holder.thumbView = (ImageView) view.findViewById(R.id.ci_thumb);
            holder.colorContainer = (LinearLayout) view.findViewById(R.id.ci_color_container);

            view.setTag(holder);
        }
        else {
            // view already defined, retrieve view holder
            holder = (SeriesPromoViewHolder) view.getTag();
        }

        // set image
        RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Two columns after 24dp is taken off: a width of 1080 with 24dp as 72px gives 504 wide,
        // and 1.2 times that gives 604 high.
        fp.width = (Settings2.screenWidth - CommonUtils.dip2px(activity.context, 24)) / 2;
        fp.height = (int) (fp.width * 1.2);

        holder.pictureView.setImageDrawable(null);
        holder.pictureView.setLayoutParams(fp);
        // Center crop fills the fixed 5:6 box, cropping the picture instead of stretching it.
        holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        activity.loadImageFull(true, advItem.optString("pic").replace(".jpg", "_s.jpg"), holder.pictureView, 4, null, false, fp.width, -1, true, -1);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 504px cell gives a 63 by 63 thumbnail.
        lp.width = fp.width / 8;
        lp.height = lp.width;

        holder.thumbView.setImageDrawable(null);
        holder.thumbView.setLayoutParams(lp);
        activity.loadImageFull(true, advItem.optString("spic").replace(".jpg", "_s.jpg"), holder.thumbView, 4, null, false, lp.width, -1, true, -1);

        // add chosen product color square
        holder.colorContainer.removeAllViews();
        // "color" is a comma-separated list, and each entry must be a form Color.parseColor
        // accepts, such as "#FF0000". A missing value splits into one empty entry, which
        // parseColor does not accept, so an empty entry gives no square.
        String[] currentProductColor = advItem.optString("color").split(",");
        // The array is sized for all entries; skipped empty entries leave null slots that are
        // never read.
        TextView[] colorText = new TextView[currentProductColor.length];

        for (int n = 0; n < currentProductColor.length; n++) {
            if (currentProductColor[n].length() == 0)
                continue;
            // Each square is 30 by 30 pixels, with 5px margins on each side and 20px below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(30, 30));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.bottomMargin = 20;
            colorText[n] = new TextView(activity.context);
            colorText[n].setBackgroundColor(Color.parseColor(currentProductColor[n]));
            holder.colorContainer.addView(colorText[n], layoutParams);
        }

        return view;
    }

}
