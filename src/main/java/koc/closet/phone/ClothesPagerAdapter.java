/*
 * Supplies one inflated detail page for each entry of series.clothesArray and starts loading its
 * series picture at screen width. Each page's view id is its position, which is how
 * ClothesDetailBinder and ClothesLoveUpdater find the page later. The page's details are bound
 * elsewhere.
 */
package koc.closet.phone;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class ClothesPagerAdapter extends PagerAdapter {
	
	final Activity_ClothesSeries series;
	
	ClothesPagerAdapter(Activity_ClothesSeries series) {
		this.series = series;
	}

	@Override
	public int getCount() {
		return series.clothesArray.length();
	}

	@Override
	public Object instantiateItem(View view, int pos) {
		View page = LayoutInflater.from(series.context).inflate(R.layout.view_clothes_detail, null);
		JSONObject series_item = series.clothesArray.optJSONObject(pos);
		ImageView imgView = (ImageView) page.findViewById(R.id.img_clothes_series);
		RelativeLayout.LayoutParams supportLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		supportLayout.width = Settings2.screenWidth;
		supportLayout.height = (int) (supportLayout.width * series_item.optDouble("ratio"));
		series.loadImageFull(false, series_item.optString("pic"), imgView, 4, null, false, Settings2.screenWidth, -1, true, Settings2.screenWidth);
		page.setId(pos);
		((ViewPager) view).addView(page, 0);
		return page;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public void startUpdate(View view) {}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is kept, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void finishUpdate(View view) {}

	@Override
	public void setPrimaryItem(ViewGroup group, int position, Object object) {
		// Only the first primary page is recorded; later page changes leave currentView unchanged.
		if (series.currentView == null) 
			series.currentView = (View) object;
	}

}
