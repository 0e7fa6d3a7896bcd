/*
 * Builds the wardrobe home screen: seven category tiles, each with an icon and a count, plus a
 * total line. ClothesLoadCallable reads the per-class counts in the background, and
 * ClothesCountCallback then writes them into the tile views kept in this class's fields. The load
 * runs only when state.closetChanged is set. View creation forces the flag, and every resume
 * checks it again, so a change flagged while the screen was away is picked up on return. onAttach
 * stores the activity as host for HeaderClickListener.
 */
package koc.closet.phone;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import koc.closet.utils.BaseFragment;
import koc.common.asynctask.AsyncTaskUtils;

public class WardrobeFragment extends BaseFragment {
	/**
	 * Set in onAttach; the cast throws ClassCastException if the activity does not implement
	 * MainViewListener.
	 */
	MainViewListener host;
	
	//首页组件
	ImageView categoryIcon1;
	ImageView categoryIcon2;
	ImageView categoryIcon3;
	ImageView categoryIcon4;
	ImageView categoryIcon5;
	ImageView categoryIcon6;
	ImageView categoryIcon7;
	
	/**
	 * Paired with categoryIcon1 to categoryIcon7; count 2 belongs to xiazhuang and count 3 to
	 * waitao.
	 */
	TextView categoryCount1;
	TextView categoryCount2;
	TextView categoryCount3;
	TextView categoryCount4;
	TextView categoryCount5;
	TextView categoryCount6;
	TextView categoryCount7;
	TextView totalCountView;

	public WardrobeFragment() {
	}


	// 标记需要刷新时重新加载分类统计
	private void reloadClassesIfChanged() {
		// The flag is cleared before the load starts, so a resume during a pending load does not
		// start another.
		if (state.closetChanged) {
			state.closetChanged = false;
			AsyncTaskUtils.doAsync(new WardrobePreLoadCallback(this),
					new ClothesLoadCallable(this), new ClothesCountCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_wardrobe,
				container, false);

		bindView(rootView);

		ViewGroup.LayoutParams lp = rootView.findViewById(
				R.id.ll_class_shangyi).getLayoutParams();
		// The first two tile rows get a height of 67% of the screen width and the next two 60%,
		// e.g. 482 and 432 px on a 720 px screen.
		lp.height = (int) (state.screenWidth * 0.67);
		rootView.findViewById(R.id.ll_class_shangyi)
				.setLayoutParams(lp);

		lp = rootView.findViewById(R.id.ll_class_xiazhuang)
				.getLayoutParams();
		lp.height = (int) (state.screenWidth * 0.67);
		rootView.findViewById(R.id.ll_class_xiazhuang)
				.setLayoutParams(lp);

		lp = rootView.findViewById(R.id.ll_class_waitao)
				.getLayoutParams();
		lp.height = (int) (state.screenWidth * 0.6);
		rootView.findViewById(R.id.ll_class_waitao)
				.setLayoutParams(lp);

		lp = rootView.findViewById(R.id.ll_class_neiyi)
				.getLayoutParams();
		lp.height = (int) (state.screenWidth * 0.6);
		rootView.findViewById(R.id.ll_class_neiyi)
				.setLayoutParams(lp);

		// 类别图标
		categoryIcon1 = (ImageView) rootView
				.findViewById(2131034152);
		categoryIcon2 = (ImageView) rootView
				.findViewById(2131034155);
		categoryIcon3 = (ImageView) rootView
				.findViewById(2131034159);
		categoryIcon4 = (ImageView) rootView
				.findViewById(2131034162);
		categoryIcon5 = (ImageView) rootView
				.findViewById(2131034166);
		categoryIcon6 = (ImageView) rootView
				.findViewById(2131034169);
		categoryIcon7 = (ImageView) rootView
				.findViewById(2131034173);
		
		//类别数量
		categoryCount1 = (TextView) rootView
				.findViewById(R.id.tv_class_shangyi_count);
		categoryCount2 = (TextView) rootView
				.findViewById(R.id.tv_class_xiazhuang_count);
		categoryCount3 = (TextView) rootView
				.findViewById(R.id.tv_class_waitao_count);
		categoryCount4 = (TextView) rootView
				.findViewById(R.id.tv_class_neiyi_count);
		categoryCount5 = (TextView) rootView
				.findViewById(R.id.tv_class_shoes_count);
		categoryCount6 = (TextView) rootView
				.findViewById(R.id.tv_class_bag_count);
		categoryCount7 = (TextView) rootView
				.findViewById(R.id.tv_class_other_count);
		
		//顶部按钮
		HeaderClickListener headerListener = new HeaderClickListener(this);
		// One listener serves both header buttons and branches on the view id.
		rootView.findViewById(R.id.ib_coordinate).setOnClickListener(headerListener);
		rootView.findViewById(R.id.ib_show).setOnClickListener(headerListener);
		
		//分类按钮
		WardrobeCategoryClickListener categoryListener = new WardrobeCategoryClickListener(this);
		// All seven category buttons share one listener, which maps the view id to a class id.
		rootView.findViewById(R.id.ib_class_shangyi).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_xiazhuang).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_waitao).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_neiyi).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_shoes).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_bag).setOnClickListener(categoryListener);
		rootView.findViewById(R.id.ib_class_other).setOnClickListener(categoryListener);

		totalCountView = (TextView)rootView.findViewById(R.id.tv_wardrobe_count);

		// Here the header's search icon starts the camera.
		header.searchIcon.setOnClickListener(new WardrobeCameraClickListener(this));
		
		// Setting the flag forces the class load every time the view is created, even if nothing
		// changed.
		state.closetChanged = true;
		reloadClassesIfChanged();

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		host = (MainViewListener)activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads only if closetChanged was set after the last load started.
		reloadClassesIfChanged();
	}

}
