/*
 * Deletes each file in the cache directory while moving the main activity's progress dialog from 0
 * to 100. When the loop ends, or after any exception, it closes that dialog and posts
 * cacheClearedTask to the activity's handler.
 */
package koc.closet.phone;

import java.io.File;

import koc.common.cache.FileCache;

class ClearCacheTask implements Runnable {
	
	final Activity_Main activity;
	
	ClearCacheTask(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void run() {
		try {
			FileCache fc = new FileCache(activity.context);
			File[] files = new File(fc.getDirectory()).listFiles();
			// With an empty directory the dialog is closed at once and the loop below does
			// nothing.
			if (files.length == 0) {
				activity.progressDialog.cancel();
			}
			// Both counters are doubles so the percentage is not cut down by integer division;
			// with 4 files the bar moves to 25, 50, 75 and then 100.
			double count = files.length;
			double cur = 0;
			for (File file : files) {
				file.delete();
				cur += 1;
				activity.progressDialog.setProgress((int) (cur * 100 / count));
				if (cur >= count) {
					break;
				}
			}
		} catch (Exception e) {
		}
		// This runs even after an error, so the dialog always closes and cacheClearedTask is posted.
		activity.progressDialog.cancel();
		activity.handler.post(activity.cacheClearedTask);
	}
}
