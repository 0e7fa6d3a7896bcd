/*
 * Streams the update package over HTTP on its own thread into a download folder under the app's
 * files directory, writing progress into the shared ApkUpdater and reposting its notification
 * after each read. When the stream ends it clears all notifications and asks the updater to
 * install the file; setting the updater's cancelled flag stops the loop after the current chunk.
 */
package koc.closet.utils;

import android.app.Notification;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import koc.common.utils.ServerUrl;

class ApkDownloader extends Thread {

	final ApkUpdater updater;

	ApkDownloader(ApkUpdater updater) {
		this.updater=updater;
	}

	@Override
	public void run() {
		try {
			// Nothing is downloaded, and no notification is shown, unless external storage reports
			// mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 下载到应用私有目录，其他应用无法替换安装包
				this.updater.downloadDir = this.updater.context.getFilesDir() + "/download";
				URL url = new URL(ServerUrl.resolve(this.updater.apkUrl));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				File file = new File(this.updater.downloadDir);
				if (!file.exists()) {
					file.mkdir();
				}
				File apkFile = new File(this.updater.downloadDir, "youyichu.apk");
				FileOutputStream fos = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int count = 0;
				int readCnt;
				while (true) {
					readCnt = is.read(buffer);
					count += readCnt;
					// Truncated percentage of the reported length, for example 512000 of 1024000
					// bytes gives 50.
					this.updater.progress = (int) (((float) count / length) * 100);

					this.updater.notification = Notification.Builder.recoverBuilder(this.updater.context, this.updater.notification).setContentTitle("衣橱管家").setContentText("已下载" + this.updater.progress + "%").setContentIntent(this.updater.contentIntent).build();
					this.updater.notificationManager.notify(0, this.updater.notification);

					// Tested after the notification update, so the final state is posted before
					// cancelAll removes it.
					if (readCnt <= 0) {
						this.updater.notificationManager.cancelAll();
						this.updater.installApk();
						break;
					}
					fos.write(buffer, 0, readCnt);

					// Tested only after the chunk is written, so the file keeps every byte read so
					// far.
					if (this.updater.cancelled) {
						// aborted, leave progress notification
						break;
					}

				}
				fos.close();
				is.close();

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
