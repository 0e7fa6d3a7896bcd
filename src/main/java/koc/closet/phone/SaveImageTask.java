/*
 * Saves the edited image and hands its path back to the caller. onPreExecute shows a loading view,
 * and the background step scales the bitmap to fit the screen and writes it as a JPEG. On success,
 * onPostExecute frees both bitmaps and finishes with RESULT_OK and a "PicPath" extra.
 */
package koc.closet.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.UUID;

import koc.closet.utils.FileStorage;
import koc.common.utils.CommonUtils;
import koc.common.utils.ImageUtils;

class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

	final Activity_ImageProcess activity;

	SaveImageTask(Activity_ImageProcess process) {
		activity = process;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// If there is no edited result yet, the source bitmap is saved as it is.
		if (activity.resultBitmap == null) {
			activity.resultBitmap = activity.sourceBitmap;
		}
		try {
			int width = activity.resultBitmap.getWidth();
			int height = activity.resultBitmap.getHeight();
			// 按屏幕尺寸等比缩放
			float sxe = (float) activity.app.screenWidth / (float) width;
			float sxs = (float) activity.app.screenHeight / (float) height;
			// The smaller ratio wins so the whole picture fits. A 2000x1000 bitmap on a 720x1280
			// screen gives 0.36, so 720x360; a bitmap smaller than the screen is enlarged.
			if (sxe < sxs) {
				sxs = sxe;
			}
			int ww = (int) (width * sxs);
			int hh = (int) (height * sxs);

			Bitmap nb = ImageUtils.extractThumbnail(activity.resultBitmap, ww, hh);
			// The file name is the UUID's hash written as decimal text, which can be negative; the
			// JPEG quality is 80.
			activity.savePath = FileStorage.saveBitmapWithFormat(nb,
					UUID.randomUUID().hashCode() + "", Bitmap.CompressFormat.JPEG, 80);

		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showToast(activity, "保存图片出错，请重试...");
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		activity.hideLoading();
		
		super.onPostExecute(result);
		// On failure the screen stays open for another try.
		if (result) {
			// The view drops the bitmap before it is recycled, so it never draws a recycled one.
			activity.imageView.setImageBitmap(null);
			if (activity.resultBitmap != null && !activity.resultBitmap.isRecycled()) {
				activity.resultBitmap.recycle();
				activity.resultBitmap = null;
			}
			if (activity.sourceBitmap != null && !activity.sourceBitmap.isRecycled()) {
				activity.sourceBitmap.recycle();
				activity.sourceBitmap = null;
			}
			System.gc();
			activity.intent = new Intent();
			activity.intent.putExtra("PicPath", activity.savePath);
			activity.setResult(Activity.RESULT_OK, activity.intent);
			activity.finish();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDefaultLoading();
	}
}
