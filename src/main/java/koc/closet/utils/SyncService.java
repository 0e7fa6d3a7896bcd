/*
 * Android service that, when first created, submits two background tasks to a two-thread pool,
 * each given this service as its argument. The running flag starts true and is set to false only
 * in onDestroy.
 */
package koc.closet.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 
 * Usage:
 * <pre>
 * Intent serviceIntent = new Intent(this,koc.closet.utils.SyncService.class);
 * startService(serviceIntent);
 * </pre>
 */

public class SyncService extends Service {
	private ExecutorService executor;
	boolean running = true;
	Context context;
	final int syncIntervalSeconds = 60;
	final int retryLimit = 10;

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("KOC.Closet.Utils.SyncService", "onBind");
		// Returning null means no client can bind, so the service is used only through
		// startService.
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("KOC.Closet.Utils.SyncService", "onCreate");
		context = this.getBaseContext();
		// With two threads, both submitted tasks can run at the same time instead of one waiting
		// for the other.
		executor = Executors.newFixedThreadPool(2);
		ClosetSyncTask closetSyncTask = new ClosetSyncTask(this);
		executor.submit(closetSyncTask);
		
		ClosetRefreshTask closetRefreshTask = new ClosetRefreshTask(this);
		executor.submit(closetRefreshTask);
		
		super.onCreate();
	}
	
	
	@Override
	public void onDestroy() {
		Log.i("KOC.Closet.Utils.SyncService", "onDestroy");
		// The flag change is the only action here.
		running = false;
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("KOC.Closet.Utils.SyncService", "onStart");
		super.onStart(intent, startId);
	}

}
