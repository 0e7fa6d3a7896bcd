/*
 * Runs a three-page swipeable guide with a row of dot indicators that follow the visible page.
 * onCreate inflates the pages, attaches them to the ViewPager through GuidePagerAdapter and
 * registers this activity as the page listener. onPageSelected then moves the focused dot.
 * currentPage and the dots array form the shared state, and initDots must run after pageViews is
 * filled because it sizes the array from that list.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;

public class Activity_Welcome extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	ViewPager viewPager;
	GuidePagerAdapter pagerAdapter;
	private List pageViews;
	ImageView[] dots;
	private int currentPage; 	


	/**
	 * Ignores positions outside the page list and the page already shown. Otherwise it focuses the
	 * new dot, dims the old one and records the new page. Example: moving from page 0 to 2
	 * highlights dot 2, dims dot 0 and sets currentPage to 2.
	 */
	private void selectDot(final int position) {		
		if (position<0 || position>this.pageViews.size()-1 || this.currentPage==position) {
			return;
		}
		this.dots[position].setBackgroundResource(R.drawable.page_indicator_focused);
		this.dots[this.currentPage].setBackgroundResource(R.drawable.page_indicator);
		this.currentPage = position;
	}

	private void bindApplication() {
		final LayoutInflater inflater = LayoutInflater.from(this);
		
		this.pageViews = new ArrayList();
		this.pageViews.add(inflater.inflate(R.layout.guide_page1, null));
		this.pageViews.add(inflater.inflate(R.layout.guide_page2, null));
		this.pageViews.add(inflater.inflate(R.layout.guide_page3, null));
		this.pagerAdapter = new GuidePagerAdapter(this.pageViews, this);

		this.viewPager = (ViewPager) this.findViewById(R.id.pager);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(this);
		this.initDots();


	}

	/**
	 * 初始化点列
	 */
	private void initDots() {
		// Dot i is child i of layout1, so that layout needs at least one ImageView child per page,
		// here three.
		final LinearLayout dotLayout = (LinearLayout) this.findViewById(R.id.layout1);
		this.dots = new ImageView[this.pageViews.size()];
		for (int i = 0; i < this.pageViews.size(); i++) {
			this.dots[i] = (ImageView) dotLayout.getChildAt(i);
			this.dots[i].setBackgroundResource(R.drawable.page_indicator);
		}
		// Page 0 starts highlighted, matching the pager's first page.
		this.currentPage = 0;
		this.dots[this.currentPage].setBackgroundResource(R.drawable.page_indicator_focused);
	}


	/**
	 * viewPager控制
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		this.selectDot(position);		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_welcome);
		this.initBase();
		this.bindApplication();
	}

	



	@Override
	public void onDestroy() {
		super.onDestroy();
	}



}
