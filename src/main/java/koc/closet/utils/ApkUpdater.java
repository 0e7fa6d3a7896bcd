/*
 * Holds the state one update download shares with its ApkDownloader thread: source URL, target
 * folder, progress, cancel flag and the notification objects. The constructor registers a
 * low-importance "download" channel and a template notification whose tap opens Activity_Main;
 * startDownload spawns the thread, which later calls installApk.
 */
package koc.closet.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

import koc.closet.phone.Activity_Main;
import koc.closet.phone.R;

public class ApkUpdater {

	String apkUrl = "https://downloads.example/youyichu.apk";
	String downloadDir;
	boolean cancelled = false;
	NotificationManager notificationManager = null;
	Notification notification = null;
	PendingIntent contentIntent = null;
	private Intent launchIntent = null;
	Context context;
	int progress;

	public ApkUpdater(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
		notification = new Notification.Builder(this.context, "download").build();
		launchIntent = new Intent(this.context, Activity_Main.class);
		contentIntent = PendingIntent.getActivity(this.context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
		notification.icon = R.drawable.ic_launcher;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	/**
	 * Hands the saved package to the system installer through a FileProvider content URI with read
	 * permission granted, and returns quietly if the file is absent. downloadDir must already be
	 * set, which the downloader does before fetching.
	 */
	final void installApk() {
		File apkfile = new File(downloadDir, "youyichu.apk");
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(FileProvider.getUriForFile(context, "koc.closet.phone.fileprovider", apkfile), "application/vnd.android.package-archive");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(i);
	}

	public void startDownload() {
		new ApkDownloader(this).start();
	}

}
