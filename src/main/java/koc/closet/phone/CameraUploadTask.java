/*
 * Copies the chosen photo into the show directory under a random UUID name and records it as a
 * ShowInfo for the current user. The number in each error message names the failing step: 1 is no
 * source path, 2 is a failed copy, 3 is a failed database add.
 */
package koc.closet.phone;

import java.util.UUID;

import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.asynctask.Callable;
import koc.common.utils.FileUtils;

/**
 * Background task that copies the picked photo and stores it as a new ShowInfo. It reports through
 * the dialog's saved flag and errorMessage, which CameraUploadCallback reads afterwards.
 */
class CameraUploadTask implements Callable {

    final Dialog_Camera a;
	CameraUploadTask(Dialog_Camera camera) {
		a = camera;
	}

	/**
	 * Returns the new guid on success and null on any failure. Callers learn which case happened
	 * through saved, which every branch sets.
	 */
	public String uploadClothingPhoto() {
        String p = null;
        // A null or empty picPath is treated as no picture chosen, and nothing is copied.
        if (a.picPath != null && a.picPath.length() > 0) {
            String guid =  UUID.randomUUID().toString();
            // The guid doubles as the file name, so the stored path and the record's guid always
            // share the same UUID.
            String newPicPath = FileStorage.getShowDir() + guid;
            if (!FileUtils.copyFile(a.context.getContentResolver(), a.picPath, newPicPath)) {
                a.errorMessage = "添加衣物图片出错，请重试(2)。";
                a.saved = false;
            } else {
                ShowInfo show = new ShowInfo();
                show.guid = guid;
                show.picPath = newPicPath;
                show.userId = a.app.getUserId();
                // If this add fails, the copied file stays in the show directory with no record
                // pointing to it.
                if (!ClosetDao.addShowWithSync(a.context, show)) {
                    a.errorMessage = "添加衣物图片出错，请重试(3)。";
                    a.saved = false;
                } else {
                    a.saved = true;
                    p = guid;
                }
            }
        } else {
            a.errorMessage = "添加搭配秀出错，请重试(1)";
            a.saved = false;
        }
        return p;
	}

	@Override
	public Object call() {
		return uploadClothingPhoto();
	}
}
