/*
 * Pages the fragment's promoList into the banner pager. Each page inflates view_favorite, gets a
 * click listener bound to its position, and loads the entry's unescaped picurl at screen width
 * minus 4. Pages are added to and removed from the container directly, and no state is saved.
 */
package koc.closet.phone;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {
	final ShowcaseFragment outerThis;

	BannerPagerAdapter(ShowcaseFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public int getCount() {
		// The count follows promoList, so entries appended by BannerDataCallback show up after
		// notifyDataSetChanged.
		return outerThis.promoList.size();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View packView = LayoutInflater.from(outerThis.context).inflate(
				R.layout.view_favorite, null);
		ImageView favoriteImage = (ImageView) packView
				.findViewById(R.id.img_favorite);
		favoriteImage.setOnClickListener(new BannerItemClickListener(this,
				position));

		try {
			outerThis.loadImage(
					false,
					"http://203.0.113.10/"
							+ EscapeUtils.unescape(((JSONObject) outerThis.promoList
									.get(position)).getString("picurl")),
					favoriteImage, 4, null, false, outerThis.state.screenWidth - 4, -1,
					true, outerThis.state.screenWidth - 4);
		} catch (Exception e) {
		}
		((ViewPager) container).addView(packView, 0);
		// This view is the key that isViewFromObject compares by identity.
		return packView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Only the first primary page is kept, and later page changes do not replace it.
		if (outerThis.placeholderView == null) {
			outerThis.placeholderView = (View) object;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returning null together with the empty restoreState means pages are rebuilt from
		// promoList rather than restored.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}
}
