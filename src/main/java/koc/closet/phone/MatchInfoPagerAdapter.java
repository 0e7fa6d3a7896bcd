/*
 * Supplies Activity_MatchInfo's pager with one full-screen-width image page per slot, reading the
 * activity's slotCount, infoItems, context and app screen width at call time;
 * MatchInfoTabClickListener and MatchInfoPageListener move between these same page positions.
 */
package koc.closet.phone;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.closet.model.Product;

/**
 * One page per entry of activity.infoItems: the cover first, then each clothes item.
 */
class MatchInfoPagerAdapter extends PagerAdapter {
	
	final Activity_MatchInfo activity;
	
	MatchInfoPagerAdapter(Activity_MatchInfo matchInfo) {
		activity = matchInfo;
	}

	@Override
	public int getCount() {
		// The count comes from slotCount rather than infoItems.size(), so slotCount must not
		// exceed the number of infoItems entries or instantiateItem fails on get.
		return activity.slotCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(activity.context).inflate(R.layout.item_matchinfo_page, null);
		// createTime carries the picture path of each entry.
		activity.loadImageFull(false, ((Product) activity.infoItems.get(position)).createTime, (ImageView) v.findViewById(R.id.posterImg), 4, null, false, activity.app.screenWidth, -1, true, activity.app.screenWidth);
		// The added view is also returned as the page key, which isViewFromObject matches by
		// identity and destroyItem removes.
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
