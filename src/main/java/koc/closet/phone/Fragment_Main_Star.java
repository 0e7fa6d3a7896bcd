/*
 * Shows the star feed tab: a pull-to-refresh list with its adapters, a banner view pager and page
 * dots. onAttach casts the host activity to MainViewListener, so the host must implement it.
 * onCreateView builds the list, attaches the item, scroll, refresh and touch listeners, shows a
 * loading dialog and starts the first load. loadStars lets only one load run at a time: when
 * offline it posts retryTask, otherwise it submits a StarContentLoader to the shared executor.
 */
package koc.closet.phone;

import android.app.Activity;
import android.app.ProgressDialog;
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
import koc.common.utils.CommonUtils;

public class Fragment_Main_Star extends BaseFragment
{	
	MainViewListener mainHost;
	
	Module_PLA     		listView;
	View				emptyView;
	CustomViewpager		viewPager;
	
	StarListAdapter 	starAdapter;
	StarBannerAdapter   headerAdapter;

	/**
	 * Raw lists, so element types are not checked at compile time.
	 */
	List 				starList = new ArrayList();
	ProgressDialog      loadingDialog;
	ImageView           dotViews[];
	
	boolean  loading = false;
	float    lastY;
	Handler  handler = new Handler();
	Runnable retryTask = new StarRefreshRunnable(this);
	/**
	 * Holds the banner auto-scroll runnable and is final so the handler can always remove the same
	 * instance.
	 */
	final Runnable reloadTask = new BannerAutoScrollRunnable(this);
	
	int         firstVisible   = -1, lastVisible = -1;	
	/**
	 * Paging starts at 1.
	 */
	int         currentPage = 1;
	View        footerView;
	View        topView;
	List        selectedItems = new ArrayList();
	View        selectedView = null;
	int         scrollOffset = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_main_star, container, false);		
		
		bindView(view);		
		// mainHost is set in onAttach, which runs before onCreateView, so it is non-null here.
		mainHost.collapseFooter();
		
		topView = view.findViewById(R.id.top);
		topView.setOnClickListener(new StarFooterClickListener(this));
			
		footerView = LayoutInflater.from(context).inflate(R.layout.fragment_starlist_footer, null);
		
		starAdapter = new StarListAdapter(this);
		listView    = (Module_PLA) view.findViewById(R.id.main_star);
		listView.setSelector(R.drawable.star_list_selector);
		listView.setOnItemClickListener(new MainStarItemClickListener(this));
		listView.setThisOnScrollListener(new MainStarScrollListener(this));
		listView.setOnRefreshListener(new StarRefreshCallback(this));
		listView.setOnTouchListener(new StarScrollTouchListener(this));
				
		emptyView    = view.findViewById(R.id.loading_empty);
		// The dialog is kept on the fragment, so a recreated view reuses it instead of building
		// another one.
		if (loadingDialog == null) 
		{
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage("请稍候...");
		}
		
        loadingDialog.show();		
		loadStars(true);	
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		mainHost = (MainViewListener)activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}	
		
	void loadStars(boolean reset) 
	{
		// The flag is set before the loader is submitted, so a second call cannot submit a loader
		// while the first is running.
		if (loading) return;
		
		if (!CommonUtils.isNetworkAvailable(context)) 
		{	
			CommonUtils.showToast(context, "无法访问到网络，请稍候再试");
			// retryTask is posted with no delay.
			handler.post(retryTask);
		} 
		else 
		{
			loading = true;
			listView.prepareForRefresh();
			state.executor.submit(new StarContentLoader(this, reset));
		}
	}	
}
