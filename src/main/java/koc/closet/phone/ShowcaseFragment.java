/*
 * Hosts the outfit showcase list and a promo banner. Its package-visible fields are state shared
 * with its helper classes. ListLoadCallable fills items and moves the oldestId/newestId cursors;
 * LoadStartCallback runs before each load and BannerDataCallback is passed as its completion
 * callback. AutoScrollRunnable rotates the pager through promoList via handler. onAttach sets
 * host, which the scroll listeners call.
 */
package koc.closet.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseFragment;
import koc.closet.utils.CustomViewpager;
import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONObject;

// 搭配
public class ShowcaseFragment extends BaseFragment {
	MainViewListener host;
	ShowcaseAdapter adapter;
	Module_PLA listView;
	View emptyView;
	View topBar;
	float lastTouchY;
	ImageView[] dots;
	CustomViewpager pager;
	BannerPagerAdapter carouselAdapter;
	
	View footerView;

	/**
	 * ListLoadCallable changes this list in place during each load.
	 */
	List items = new ArrayList();
	JSONObject promoJson;
	private final int pageSize = 30;
	/**
	 * Paging cursors, -1 when unset: older pages load before oldestId and newer ones after
	 * newestId.
	 */
	int oldestId = -1;
	int newestId = -1;

	List promoList = new ArrayList();
	boolean firstLoad = true;

	// 轮播广告
	final Runnable autoScrollTask = new AutoScrollRunnable(this);
	Handler handler = new Handler();
	View placeholderView = null;
	int selectedIndex = 0;
	
    // 载入内容
    void loadItems(boolean isRefresh) {
		// isRefresh true loads an older page and false a newer one; the same flag tells
		// LoadStartCallback whether to show the empty panel.
		AsyncTaskUtils.doAsync(new LoadStartCallback(this, isRefresh),
				new ListLoadCallable(this, isRefresh), new BannerDataCallback(this));
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_showcase, container, false);

		bindView(rootView);

		//页脚
		footerView = LayoutInflater.from(context).inflate(R.layout.listfooter, null);

		topBar = rootView.findViewById(R.id.rl_title);
		topBar.setOnClickListener(new ScrollToTopClickListener(this));
		
		adapter = new ShowcaseAdapter(this);

		//列表
		listView = (Module_PLA) rootView
				.findViewById(R.id.relativeLayout);
		listView.setSelector(R.drawable.list_item_background);
		listView.setOnItemClickListener(new ShowcaseItemClickListener(this));
		listView.setThisOnScrollListener(new ShowcaseScrollListener(this));
		listView.setOnRefreshListener(new ReloadListener(this));

		listView.setOnTouchListener(new ScrollTouchListener(this));

		emptyView = rootView.findViewById(R.id.ll_empty_panel);

		// The first load pages backward, so locally stored outfits come before any server request.
		loadItems(true);
		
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

	
}
