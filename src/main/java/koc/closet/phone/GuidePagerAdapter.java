/*
 * Pages the welcome guide's views in a ViewPager and moves on to the main screen when the last
 * page's image is tapped. instantiateItem adds each page, and on the last page it wires a
 * FinishGuideClickListener that calls finishWelcome. finishWelcome shares state with the
 * Activity_Welcome that created it: it clears the page and dot images, drops that activity's
 * pager, adapter and dots, and then starts Activity_Main.
 */
package koc.closet.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	private List pages;
	private Activity activity;

	/**
	 * The same Activity_Welcome is kept twice: as an Activity for starting and finishing, and as
	 * welcome for its pager fields.
	 */
	GuidePagerAdapter(List pages, Activity_Welcome welcome) {
		this.pages = pages;
		this.activity = welcome;
		this.welcome = welcome;
	}

	final void finishWelcome() {
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i) == null)
				continue;
			ImageView guideIV = (ImageView) ((View) pages.get(i))
					.findViewById(R.id.guideIV);
			guideIV.setImageBitmap(null);

			// dots is indexed like pages, so it must have at least as many entries as there are
			// pages.
			welcome.dots[i].setImageBitmap(null);
		}
		welcome.viewPager.removeAllViews();
		welcome.viewPager = null;
		welcome.pagerAdapter = null;
		welcome.dots = null;
		System.gc();
		Intent intent = new Intent(activity, Activity_Main.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**
     * 页面数量
     */
    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
  }

    @Override
    public java.lang.Object instantiateItem(android.view.View view, int i) {
        ((ViewPager) view).addView((View) pages.get(i), 0);
        // Adding at index 0 puts the new page first among the pager's children, so the
        // findViewById search over the pager reaches this page's guideIV first.
        if (i == pages.size() - 1) {
			ImageView guideIV = (ImageView) view
					.findViewById(R.id.guideIV);
			guideIV.setOnClickListener(new FinishGuideClickListener(this));
		}
        return pages.get(i);
    }

    Activity_Welcome welcome;

	

    /**
     * 重置资料
     */
    @Override
    public void restoreState(android.os.Parcelable parcelable, java.lang.ClassLoader classLoader) {

    }

    /**
     * 启动ViewGroup
     */
    @Override
    public void startUpdate(android.view.View view) {

    }

    /**
     * 销毁某页面
     */
    @Override
    public void destroyItem(android.view.View view, int i, java.lang.Object obj) {
        ((ViewPager) view).removeView((View) pages.get(i));
    }

    @Override
    public boolean isViewFromObject(android.view.View view, java.lang.Object obj) {
        // Each page object is its own view, because instantiateItem returns the page it added.
        return view == obj;
    }

    /**
     * 保存资料
     */
    @Override
    public android.os.Parcelable saveState() {
        // No state is saved, which matches the empty restoreState.
        return null;
    }

    /**
     * 关闭ViewGroup
     */
    @Override
    public void finishUpdate(android.view.View view) {

    }
}
