/*
 * Builds the promotional-clothes cells for Activity_Clothes from the promoClothes array inside
 * brandJson, looked up again on each call. Each cell shows a main picture across half the usable
 * width and a square swatch thumbnail one eighth of that width. It also shows a row of small
 * coloured blocks parsed from the item's color list. Cell views are recycled through
 * PromoClothesHolder. The colour row is cleared of a reused row's blocks and rebuilt on every
 * bind.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.Settings2;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class PromoClothesAdapter extends BaseAdapter {

	final Activity_Clothes activity;
	PromoClothesAdapter(Activity_Clothes a){
		activity = a;
	}
	public JSONObject getJson(int position){
		// brandJson must hold a promoClothes array. optJSONArray returns null otherwise, and the
		// call on that null throws.
		return activity.brandJson.optJSONArray("promoClothes").optJSONObject(position);
	}
	@Override
	public int getCount() {
		return activity.brandJson.optJSONArray("promoClothes").length();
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
		PromoClothesHolder holder;
		if(convertView == null){
			holder = new PromoClothesHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(2130903130, null);
			holder.image = (ImageView) convertView.findViewById(R.id.pic);
			holder.thumb = (ImageView) convertView.findViewById(R.id.pic_thumb);
			holder.colorBar = (LinearLayout) convertView.findViewById(R.id.color_bar);
			convertView.setTag(holder);
		}else{
			holder = (PromoClothesHolder) convertView.getTag();
		}

		//加载主图
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Two columns with 24dp taken off the screen width. For example, 1080 px with 24dp at 72
        // px gives (1080 - 72) / 2 = 504.
        params.width = (Settings2.screenWidth - CommonUtils.dip2px(activity.context, 24))/2;
        // With width 504 and ratio 1.5 the height is 756. A missing ratio is NaN, which casts to
        // 0.
        params.height = (int) (params.width * item.optDouble("ratio"));
        holder.image.setImageDrawable(null);
        holder.image.setLayoutParams(params);
        activity.loadImageFull(true, item.optString("pic").replace(".jpg", "_s.jpg"), holder.image, 4, null, false, params.width, -1, true, -1);

        //加载色块缩略图
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The swatch is square: 504 / 8 = 63 px on each side.
        params2.width = params.width/8;
        params2.height = params2.width;
        holder.thumb.setImageDrawable(null);
        holder.thumb.setLayoutParams(params2);
        // The thumbnail comes from spic, with the same ".jpg" to "_s.jpg" rewrite as the main
        // picture.
        activity.loadImageFull(true, item.optString("spic").replace(".jpg", "_s.jpg"), holder.thumb, 4, null, false, params2.width, -1, true, -1);

		//动态添加色块
		holder.colorBar.removeAllViews();
		// "color" is a comma list, for example "#ff0000,#00ff00" gives two dots. Each entry must
		// be accepted by Color.parseColor, which throws otherwise; an empty entry (no colour) gives
		// no dot.
		String[] colorStr = item.optString("color").split(",");
		// textArray has one slot per split entry. Skipped empty entries leave their slot null, and
		// it is never read.
		TextView[] textArray = new TextView[colorStr.length];
		for(int i=0;i<colorStr.length;i++){
			if(colorStr[i].length() == 0)
				continue;
			// Each block is 30 by 30 px, with 5 px margins on both sides and 20 px below. A new
			// params object is made for every block.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(30,30));
			lp.leftMargin=5;
			lp.rightMargin=5;
			lp.bottomMargin=20;
			textArray[i] = new TextView(activity.context);
			textArray[i].setBackgroundColor(Color.parseColor(colorStr[i]));
			holder.colorBar.addView(textArray[i],lp);
		}
		return convertView;
	}

}
