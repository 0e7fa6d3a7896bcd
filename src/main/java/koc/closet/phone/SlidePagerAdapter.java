/*
 * Feeds the home banner from slideList, one inflated page per slide. Each page's image is tagged
 * with its position for SlideClickListener and loaded at screen width. The page view itself is the
 * key returned to the pager, so isViewFromObject compares by identity and destroyItem removes that
 * view. No state is saved or restored.
 */
package koc.closet.phone;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class SlidePagerAdapter extends PagerAdapter {

	final Activity_Home activity;
	
	SlidePagerAdapter(Activity_Home home) {
		activity = home;
	}
	
	
	@Override
	public int getCount() {
		return activity.slideList.length();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {
		View layout = LayoutInflater.from(activity.context)
				.inflate(R.layout.page_slide, null);
		// The image view is found by a numeric resource id.
		ImageView slideImageView = (ImageView) layout.findViewById(2131034517);
		slideImageView.setTag(position);
		slideImageView.setOnClickListener(new SlideClickListener(activity));
		JSONObject data = activity.slideList.optJSONObject(position);
		// screenWidth is passed both as the width and as the last size argument.
		activity.loadImageFull(false, data.optString("pic"), slideImageView, 4, null, false, 
				Settings2.screenWidth, -1, true, Settings2.screenWidth);
		((ViewPager) view).addView(layout, 0);
		return layout;
	}
	
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}
	@Override
	public Parcelable saveState() {return null;}
	@Override
	public void startUpdate(View view) {}
	@Override
	public void finishUpdate(View view) {}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Only the first page reported as primary is stored in emptyView; later pages leave it
		// unchanged.
		if (activity.emptyView == null) {
			activity.emptyView = (View) object;
		}
	}
	
	
}
