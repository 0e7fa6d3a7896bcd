/*
 * Seeds a share image on external storage, then empties two cache folders. The image is copied
 * only when the file is missing, and any failure during the copy is ignored.
 */
package koc.closet.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import koc.closet.phone.R;

class CacheCleaner implements Runnable {

	final StateData	state;

	CacheCleaner(StateData state2) {
		this.state=state2;
	}

	@Override
	public void run() {
		// copy share.png if it is missing
		StringBuilder tmpStringBuilder = new StringBuilder();
		tmpStringBuilder.append(Environment.getExternalStorageDirectory().getPath());
		tmpStringBuilder.append(File.separator);
		tmpStringBuilder.append("yichuguanjia");

		File tmpFile = new File(tmpStringBuilder.toString());
		// Returns without any cleanup if the folder is missing and cannot be created.
		if (!tmpFile.exists() && !tmpFile.mkdirs()) {
			return;
		}
		tmpStringBuilder.append(File.separator);
		tmpStringBuilder.append("share.png");
		tmpFile = new File(tmpStringBuilder.toString());

		if (!tmpFile.exists()) {
			try {
				InputStream is = this.state.getResources().openRawResource(R.drawable.share);
				OutputStream os = new FileOutputStream(tmpFile);

				byte[] buf = new byte[1024];
				int readCnt;
				while (true) {
					readCnt = is.read(buf);
					if (readCnt <= 0) break;
					os.write(buf, 0, readCnt);
				}
				os.close();
				is.close();

			} catch (Exception e2) {}

		}
		tmpFile = new File(FileStorage.getFilesDir());
		// Only top-level entries are deleted; File.delete does not remove a directory that still
		// has contents.
		if (tmpFile.isDirectory()) {
			File[] tmpFileList = tmpFile.listFiles();
			// An existing but empty folder ends run here, so the pictures folder below is left
			// untouched and gc is not requested.
			if (tmpFileList == null || tmpFileList.length == 0) {
				return;
			}
			for (int i = 0; i < tmpFileList.length; i += 1) {
				tmpFileList[i].delete();
			}
		}

		tmpFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "koc.media");
		if (tmpFile.isDirectory()) {
			File[] tmpFileList = tmpFile.listFiles();
			// Same early return on an empty folder, which also skips System.gc.
			if (tmpFileList == null || tmpFileList.length == 0) {
				return;
			}
			for (int i = 0; i < tmpFileList.length; i += 1) {
				tmpFileList[i].delete();
			}
		}
		System.gc();
	}

}
