package koc.closet.phone;

import java.io.File;

import koc.common.cache.FileCache;

class CacheClearTask implements Runnable {

	final Activity_Home activity;
	
	CacheClearTask(Activity_Home activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try{
			FileCache fileCache = new FileCache(activity.context);
			File[] files = new File(fileCache.getDirectory()).listFiles();
			if(files.length == 0){
				activity.progressDialog.cancel();
			}
			int total = files.length;
			int deleted = 0;
			for (File f : files) {
				f.delete();
				deleted ++;
				// Progress is the percentage of files deleted, using integer division: 3 of 12
				// gives 25.
				activity.progressDialog.setProgress(deleted*100/total);
				if(deleted >= total){
					break;
				}
			}
		}catch (Exception e){}
		// Runs even when listing or deleting throws, for example when listFiles returns null, so
		// the dialog always closes and cacheClearedTask is posted.
		activity.progressDialog.cancel();
		activity.uiHandler.post(activity.cacheClearedTask);
	}
}
