/*
 * Pages through the shared clothesList on the info screen, with one full-width picture per page.
 * instantiateItem inflates a page, marks the product's cover thumbnail as its current picture,
 * loads the image from createTime and adds the page. destroyItem removes the page again.
 * setPrimaryItem hands the first primary page to the activity and asks it to reload.
 */
package koc.closet.phone;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.closet.model.Product;

class ClothesImagePagerAdapter extends PagerAdapter
{
	final Activity_ClothesInfo activity;
	
	ClothesImagePagerAdapter(Activity_ClothesInfo activityClothesinfo) {
		activity = activityClothesinfo;
	}

	@Override
	public int getCount() {
		// instantiateItem indexes clothesList by page position, so pageCount must not exceed the
		// list's size.
		return activity.pageCount;
	}
	
	@Override
	public void finishUpdate(View arg0) {}
	
	@Override
	public Object instantiateItem(View arg0, int arg1) {
		View v = LayoutInflater.from(activity.context).inflate(R.layout.elements_clothesinfo_item, null);
		((Product)activity.app.clothesList.get(arg1)).currentPicGuid = ((Product)activity.app.clothesList.get(arg1)).thumbUrl;
		activity.loadImageFull(false, ((Product)activity.app.clothesList.get(arg1)).createTime, (ImageView)v.findViewById(R.id.ci_pic), 4, null, false, activity.app.screenWidth, -1, true, activity.app.screenWidth);
		((ViewPager) arg0).addView(v, 0);
		return v;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void startUpdate(View arg0) {}
	
	@Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Only the first primary page is recorded; later swipes leave selectedView and needReload
		// as they are.
		if(activity.selectedView == null){
			activity.needReload = true;
			activity.selectedView = (View)object; 
		}
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}
}
