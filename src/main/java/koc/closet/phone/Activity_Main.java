/*
 * Main screen: a five-tab footer switches among five fragments kept in one list, with index 2 as
 * both the start tab and the tab the back key returns to. A left sliding menu shows the
 * image-cache size and rows to clear it, share and commend; clearing runs ClearCacheTask on this
 * activity's own executor. onCreate also starts SyncService and registers configReceiver for the
 * config broadcast, which onDestroy unregisters. onResume may open the update prompt, whose OK
 * result starts ApkUpdater, and onPause backs up the database.
 */
package koc.closet.phone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import koc.closet.utils.ApkUpdater;
import koc.closet.utils.BaseFragmentActivity;
import koc.closet.utils.FileStorage;
import koc.closet.utils.SyncService;
import koc.common.cache.FileCache;
import koc.common.utils.CommonUtils;

public class Activity_Main extends BaseFragmentActivity implements MainViewListener {

	SlidingMenu slidingMenu;
	
	ProgressDialog progressDialog;
	
	private long lastBackPressTime;
	private Module_Footer footer;
	private List fragments;
	
	private int currentTab = -1;
	
	TextView cacheSizeView;
	
	/**
	 * Separate from the application executor, and it runs at most two tasks at once; cache
	 * clearing is submitted here.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(2);
	
	Handler handler = new Handler();
	Dialog dialog;
	Intent intent;
	
	Runnable cacheClearedTask = new ResetMainRunnable(this);
	ConfigReceiver configReceiver = new ConfigReceiver(this);
	
	//计算缓存大小
	public static long getDirSize(File dir) {
		// A missing directory counts as 0, and each subdirectory adds its own recursive total.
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
		// 512 prints as "512.00B"; 5242880 / 1048576 = 5 prints as "5.00M"; 2147483648 prints as
		// "2.00G".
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
	
	//清空图片缓存
	final void showClearDialog(){
		// The field keeps the dialog reachable from ClearCacheTask, which runs on an executor
		// thread rather than the calling one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在清除，请稍候...");
		progressDialog.setProgress(100);
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		executor.submit(new ClearCacheTask(this));
	}
	
	@Override
	public void showPage(int page){
		// Out-of-range pages are ignored. A fragment is added on first use and only hidden
		// afterwards, so it keeps its state across tab switches. The first showPage(2) adds index
		// 2 and hides nothing, because currentTab is -1; a later showPage(0) adds index 0 and
		// hides index 2.
		if(page >=0 && page < fragments.size()){
			footer.selectTab(page);
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			Fragment fragment = (Fragment) fragments.get(page);
			if(!fragment.isAdded()){
				trans.add(R.id.fragmentContainer,fragment);
			}
			if(currentTab >=0 && currentTab < fragments.size() && page != currentTab){
				if (((Fragment)fragments.get(currentTab)).isAdded()) {
					trans.hide((Fragment)fragments.get(currentTab));
				}
			}
			currentTab = page;
			trans.show(fragment);
			trans.commit();
		}
	}
	
	@Override
	public void collapseFooter(){
		footer.collapse();
	}
	
	@Override
	public void expandFooter(){
		footer.expand();
	}
	
	/**
	 * Once per run of the app, a newer version on the server opens the update prompt (request 905).
	 */
	void showUpdatePrompt() {
		// isUpdating is set before the prompt opens, so the onResume that follows the prompt's
		// return does not open it again.
		if (state.hasUpdate && !state.isUpdating) {
			state.isUpdating = true;
			intent = new Intent(this, Dialog_Prompt.class);
			intent.putExtra("Text", "有新版本可以下载。");
			startActivityForResult(intent, 905);
		}
	}

	@Override
	public void onActivityResult(int arg0, int resultCode, Intent arg2) {
		// Any non-OK result is ignored; only OK for request 905 starts the download.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (arg0) {
		case 905:		
			ApkUpdater updater = new ApkUpdater(Activity_Main.this);
            updater.startDownload();            
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		
		initViews();
		
		footer = (Module_Footer) findViewById(R.id.homeFooter);
		
		TabClickListener listener = new TabClickListener(this);
		footer.tabHome.setOnClickListener(listener);
		footer.tabClothes.setOnClickListener(listener);
		footer.tabStar.setOnClickListener(listener);
		footer.tabMessage.setOnClickListener(listener);
		footer.tabMine.setOnClickListener(listener);
		
		footer.footerHandle.setVisibility(state.showHandle ? View.VISIBLE : View.GONE);
		
		// The order here fixes the tab indexes that showPage and the back key use. Index 2,
		// MainTabFragment, is shown first.
		fragments = new ArrayList<Fragment>();
		fragments.add(new MatchFragment());
		fragments.add(new WardrobeFragment());
		fragments.add(new MainTabFragment());
		fragments.add(new ShowcaseFragment());
		fragments.add(new Fragment_Main_Star());
		showPage(2);
				
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// The content stays visible over a fifth of the screen width while the menu is open, e.g.
		// 1080 * 0.2 = 216 px.
		slidingMenu.setBehindOffset((int) (state.screenWidth * 0.2));
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.module_slider1);
		
		cacheSizeView = (TextView) findViewById(R.id.cacheSize);
		
		ImageView settingsButton = (ImageView) findViewById(R.id.settings);
		settingsButton.setOnClickListener(new MainMenuClickListener(this));
		
		FileCache cache = new FileCache(context);
		File dir = new File(cache.getDirectory());
		// The clear row is only made clickable when the cache is non-empty. Any exception while
		// measuring leaves both the label and the row untouched.
		try {
			long folderSize = getDirSize(dir);
			if (folderSize > 0) {
				cacheSizeView.setText("(" + formatSize(folderSize) + ")");
				RelativeLayout clearLayout = (RelativeLayout) findViewById(R.id.clearLayout);
				clearLayout.setOnClickListener(new MainClearCacheClickListener(this));
			}
		} catch (Exception es) {
		}
		
		RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
		shareLayout.setOnClickListener(new MainShareClickListener(this));
		
		RelativeLayout commendLayout = (RelativeLayout) findViewById(R.id.commendLayout);
		commendLayout.setOnClickListener(new CommendClickListener(this));

		startService(new Intent(this, SyncService.class));
		IntentFilter filter = new IntentFilter("koc.closet.config.broadcast");
		// On API 33 and above the receiver is registered as not exported, so only broadcasts from
		// this app reach it; older versions take no flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(configReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(configReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		showUpdatePrompt();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; a receiver left registered would leak this
		// activity.
		unregisterReceiver(configReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean handled = true;        
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}else {
				// Back returns to tab 2 first. Only on tab 2 does the two-press exit apply, where
				// presses up to 2000 ms apart finish the activity.
				if(this.currentTab != 2){
					showPage(2);
				}else{
					if (System.currentTimeMillis() - lastBackPressTime > 2000){
						CommonUtils.showToast(context, "再按一次退出" + getResources().getString(R.string.app_name)); 
						lastBackPressTime = System.currentTimeMillis(); 
					}else{
						finish();
					}
				}
			}
		}else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// A failed backup is swallowed so that pausing never throws.
		try {
			FileStorage.backupDatabase(this);
		} catch (Exception es) {

		}
	}
}
