/*
 * Runs a one-off upload or download sync screen, picked by the "type" extra, and first checks the
 * network and asks the user before starting. onCreate either stops at once, asks about a non-WiFi
 * connection (request 910), or calls startSync. For a download, startSync may first ask for the
 * sync mode (request 911), then submits the first task to a new two-thread executor.
 * updateProgress moves the bar forward one item per call, against the upload or download total.
 * finishSync clears app.syncing, stops the executor, sets the app's refresh flags after a download
 * and closes the screen.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import koc.closet.utils.BaseActivity;
import koc.common.utils.CommonUtils;

public class Dialog_Sync extends BaseActivity 
{
	/**
	 * Read from the "type" extra in onCreate. "up" means upload and any other value is handled as
	 * download, except in finishSync, which sets refresh flags only for "down".
	 */
	private String type;	
	/**
	 * False after RESULT_OK from the mode prompt, or when app.needSync is set. True after a result
	 * code of 0.
	 */
	boolean   confirmed = false;
	/**
	 * These counts are read only by finishSync, to choose which app lists to mark as changed after
	 * a download.
	 */
	int       deleteCount = 0, clothesPicCount = 0, clothesCount = 0, matchCount = 0, showCount = 0;
	int       downloadResult = 0, downloadTotal = 0, uploadResult = 0, uploadTotal = 0;
	
	private int 		  progressCount;
	private ProgressBar   progressBar;
	private ExecutorService executor;

	private final String TAG = "KOC." + Dialog_Sync.class.getSimpleName();	
	
	final void confirmStop() 
	{		
		showPromptForResult("", "确认要终止同步，退出吗？", null, null, 909);
	}
	
	final void updateProgress() 
	{		
		int count = downloadTotal;
		
		if (type.equals("up"))
			count = uploadTotal;
				
		progressCount  += 1;
		// Example: with a total of 40, the third call gives 3 / 40 * 100 = 7.5, cast to 7. A zero
		// total leaves the bar untouched.
		if (count > 0) progressBar.setProgress((int)((progressCount * 1.0) / (count * 1.0) * 100));			
	}
	
	final void finishSync() 
	{
		app.syncing = false;
		// shutdownNow tries to interrupt running tasks, so background work does not go on after
		// the screen has closed.
		if (executor != null) executor.shutdownNow();
		
		if (type.equals("down"))
		{
			// With any delete, all four lists are refreshed. Otherwise only the changed
			// categories are refreshed, and clothes and clothes pictures always together.
			if (deleteCount > 0)
			{
				app.clothesChanged = true;
				app.closetChanged = true;
				app.matchChanged  = true;
				app.needLooks   = true;
			}
			else
			{
				if (clothesCount > 0 || clothesPicCount > 0) 
				{
					app.clothesChanged = true;
					app.closetChanged = true;
				}			
				if (matchCount > 0) app.matchChanged = true;
				if (showCount > 0)  app.needLooks  = true;
			}
		}
		
		finish();
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case 909:
			{
				// Only RESULT_OK from the stop prompt ends the sync. Any other answer leaves it
				// running.
				if (resultCode == RESULT_OK) finishSync();
				break;
			}
			case 910:
			{
				// If the user accepts the non-WiFi prompt, startSync(true) still runs, so a
				// download can show the mode prompt next. Declining closes the screen.
				if (resultCode == RESULT_OK) 
					startSync(true);
				else
					finishSync();
				break;
			}
			case 911:
			{
				// RESULT_OK and 0 both start the sync, each with a different confirmed value. Any
				// other result code cancels.
				if (resultCode == RESULT_OK)
					confirmed = false;
				else if (resultCode == 0)
					confirmed = true;
				else
				{
					finishSync();
					break;
				}
				startSync(false);
				break;
			}
		}
	}
	
	Handler handler = new Handler();
	Runnable refreshTask = new SyncResultRunnable(this);
	Runnable checkTask = new SyncListResultRunnable(this);
	
	private void startSync(boolean check)
	{
		// While app.needSync is set, the mode prompt is skipped and confirmed is forced to false.
		if (app.needSync)
			confirmed = false;
		else if (check && type.equals("down"))
		{
			showPromptForResult("选择同步方式", "默认情况下推荐使用增量同步。", "增量同步", "完整同步", 911);
			return;
		}
		
		// A new executor is made on every start, and finishSync shuts down only the latest one.
		findViewById(R.id.sync_progress).setVisibility(View.VISIBLE);
		executor = Executors.newFixedThreadPool(2);
		if (type.equals("up"))
			executor.submit(new SyncUploadTask(this));
		else
			executor.submit(new SyncGetListTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_sync);
		
		initBase();		
		progressBar = (ProgressBar)findViewById(R.id.progress_progress);	
		
		findViewById(R.id.progress_close).setOnClickListener(new SyncCloseClickListener(this));
		
		type = getIntent().getStringExtra("type");		
		
		// n <= 0 is handled as no connection and 1 as a non-WiFi connection that needs consent.
		// Any higher value starts at once.
		int n = CommonUtils.getNetworkType(context);
		if (n <= 0)
		{	
			CommonUtils.showToast(context, "请连接网络再进行同步操作...");
			finishSync();
		}
		else if (n == 1)
			showPromptForResult("", "您现在使用的不是WIFI网络，同步衣物图片会占用流量，确认要继续同步吗？", null, null, 910);
		else
			startSync(true);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		
		// Back is consumed and shows the stop prompt, so the screen cannot close without
		// confirming.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ret = true;
			confirmStop();
		}
		else
			ret = super.onKeyDown(keyCode, event);
		
		return ret;
	}		
}
