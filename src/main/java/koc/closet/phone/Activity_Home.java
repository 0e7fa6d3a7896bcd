/*
 * Home screen with a grid of events under a slide-banner header, plus a left sliding menu holding
 * settings and cache-size rows. onCreate first shows events and slides cached in preferences, then
 * submits loadTask to the app executor when the network is up. The helper runnables, adapters and
 * listeners are each built with this activity and can reach its package-private lists, flags and
 * views. notifySlideChanged, bindApplication and clearCache only post those helpers to the
 * inherited handler.
 */
package koc.closet.phone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.DecimalFormat;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.CustomViewpager;
import koc.closet.utils.Settings2;
import koc.common.cache.FileCache;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Home extends BaseActivity {

	int brandId;
	
	StaggeredGridView gridView;
	
	Handler uiHandler = new Handler();
	
	private long lastBackPressTime;
	
	JSONArray eventList, slideList;
	
	int page = 1;
	boolean lastPageLoaded = false, isRefreshing = false, isScrolling = false, hasEvents = false;	
	
	/*-------------------------侧边栏控件-----------------------------*/
	SlidingMenu slidingMenu;
	TextView cacheSizeView;
	Dialog dialog;

	private View headerView;
	
	CustomViewpager viewPager;
	
	SlidePagerAdapter slideAdapter;
	
	LinearLayout indicatorLayout;
	
	private ImageView prevButton;
	private ImageView nextButton;
	
	private View slideView = null;
	RelativeLayout slideContainer = null;
	
	View emptyView = null;
	
	private int currentIndex = 0;
	
	int loadRetries = 0;
	
	int maxEventId = -1;
	
	Runnable loadTask = new HomeInfoLoader(this);
	
	Runnable refreshTask = new EventRefreshTask(this);
	
	BaseAdapter adapter = new EventGridAdapter(this);
	
	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	
	ProgressDialog progressDialog;
	
	//清空图片缓存
	final void clearCache(){
		// The dialog is kept in a field before CacheClearTask is posted, so that task, which holds
		// this activity, can reach it when it runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在清除，请稍候...");
		progressDialog.setProgress(100);
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		handler.post(new CacheClearTask(this));
	}
	
	final void notifySlideChanged(){
		handler.post(new BannerSetupTask(this));
	}
	
	final void bindApplication(){
		handler.post(new SetAdapterRunnable(this));
	}
	
	//计算缓存大小
	public static long getDirSize(File dir) {
		// Sums file lengths recursively, and a directory that does not exist counts as 0. The
		// caller wraps this in try/catch, so any exception just leaves the size label unchanged.
		long dirSize = 0;
		if (dir.exists()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					dirSize += getDirSize(file); // 递归调用继续统计
				} else {
					dirSize += file.length();
				}
			}
		}
		return dirSize;
	}
	
	//将获得的缓存大小换算成1K=1024B
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Units step by 1024. For 1536, 1536 / 1024 = 1.5, which the #.00 pattern prints as
		// "1.50K"; 3145728 prints as "3.00M".
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "K";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "G";
		}
		return fileSizeString;
	}
	
	//初始化侧边栏
	private void setupSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// The content stays visible over a third of the screen while the menu is open: on a
		// 1080-pixel width, 1080 * 0.333 = 359.64, cast to 359.
		slidingMenu.setBehindOffset((int) (Settings2.screenWidth * 0.333));
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.module_slider);
		
		// These lookups come after setMenu, which places module_slider into the window so
		// findViewById can find its views.
		cacheSizeView = (TextView) findViewById(R.id.cacheSize);
		View settingsButton = findViewById(R.id.settings);
		settingsButton.setOnClickListener(settingsClickListener);
		
		//缓存
		FileCache cache = new FileCache(context);
		File dir = new File(cache.getDirectory());
		try {
			long folderSize = getDirSize(dir);
			// The clear row only gets its click listener when the cache holds at least one byte,
			// so an empty cache leaves it inert.
			if (folderSize > 0) {
				cacheSizeView.setText("(" + formatSize(folderSize) + ")");
				RelativeLayout clearLayout = (RelativeLayout) findViewById(R.id.clearLayout);
				clearLayout.setOnClickListener(new ClearCacheClickListener(this));
			}
		} catch (Exception es) {
		}
	}
	
	/**
	 * Field initializers run at construction, so this listener already exists when
	 * setupSlidingMenu and onCreate attach it.
	 */
	private View.OnClickListener settingsClickListener = new HomeMenuClickListener(this);
	
	private View.OnClickListener fireClickListener = new HomeFireClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_home);
				
		initBase();
		
		setupSlidingMenu();
		
		// The header's right button and the menu's settings row share one listener.
		header.rightButton.setOnClickListener(settingsClickListener);
		header.flagView.setOnClickListener(fireClickListener);
		
		eventList = new JSONArray();
		slideList = new JSONArray();
		headerView = findViewById(R.id.fashion_empty);
		
		brandId = this.getIntent().getIntExtra("brand_id",-1);
			
		gridView = (StaggeredGridView)findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new EventItemClickListener(this));
		
		JSONArray list = null;
		eventList = new JSONArray();
		try {
			// Event_List is parsed before Slide_List. If it throws, control jumps to the catch and
			// the cached slides are not read at all.
			list = new JSONArray(prefs.getString("Event_List", ""));
			JSONArray sliders = new JSONArray(prefs.getString("Slide_List", ""));
			if(sliders != null){
				for (int i = 0; i < sliders.length(); i++) {
					try {
						slideList.put(new JSONObject(sliders.get(i).toString()));
						notifySlideChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// list stays null when Event_List failed to parse, which leaves hasEvents false.
		if(list != null){
			hasEvents = true;
			for (int i = 0; i < list.length(); i++) {
				try {
					eventList.put(new JSONObject(list.get(i).toString()));
					bindApplication(); 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		if(CommonUtils.isNetworkAvailable(context)){
			app.executor.submit(loadTask);
		}
		
		// The banner is inflated on its own and added as the grid header, so the slides scroll
		// together with the events.
		slideView = LayoutInflater.from(this).inflate(R.layout.home_header, null);
		slideContainer = (RelativeLayout)slideView.findViewById(R.id.slideContainer);  
        viewPager = (CustomViewpager)slideView.findViewById(R.id.mViewPager);  
		indicatorLayout = (LinearLayout)slideView.findViewById(R.id.indicatorLayout);
		prevButton = (ImageView)slideView.findViewById(R.id.prevButton);
		nextButton = (ImageView)slideView.findViewById(R.id.nextButton);
		prevButton.setOnClickListener(new HomeClosetClickListener(this));
		nextButton.setOnClickListener(new MatchClickListener(this));
		
		gridView.addHeaderView(slideView);
		
		StatService.trackCustomEvent(this, "onCreate", new String[] {""});
	}
	
	/*-------------------------广告轮播-----------------------------*/
	Runnable cacheClearedTask = new ResetHomeRunnable(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean handled = true;        
		if( keyCode==KeyEvent.KEYCODE_BACK){
			// An open menu takes the back press for itself, so closing it never counts toward
			// exiting.
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}else {
				// lastBackPressTime starts at 0, so the first press always shows the toast and
				// stores the time. A second press 1500 ms later finishes; one 2500 ms later shows
				// the toast again.
				if (System.currentTimeMillis() - lastBackPressTime > 2000){
					CommonUtils.showToast(context, "再按一次退出"); 
					lastBackPressTime = System.currentTimeMillis(); 
				}else{
					finish();
				}
			}
		}else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	final Runnable autoScrollTask = new SlideAutoScrollRunnable(this);
	
}
