/*
 * Saves a new clothes record and its pictures off the UI thread. onPreExecute shows loading.
 * doInBackground builds a Product from random UUIDs, the chosen class and subclass, a text field
 * and the user id, and stores it with ClosetDao. It then copies each picture into the record's
 * picture directory and registers them. onPostExecute hides loading and, on success, drops the
 * activity's lists, adapters and selections before calling bindApplication.
 */
package koc.closet.phone;

import android.os.AsyncTask;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import koc.closet.model.ClothesInfo;
import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;

class SaveClothesTask extends AsyncTask {
    final Activity_ClothesAdd activity;

    SaveClothesTask(final Activity_ClothesAdd activity) {
        this.activity =activity;
    }

    protected Boolean saveClothes(final Void... arg0) {
        final Product clothes = new Product();
        // This random title acts as the record's guid: it names the picture directory, fills each
        // picture's clothesGuid and is handed to the activity as guid.
        clothes.title = UUID.randomUUID().toString();
        clothes.id = this.activity.classId;
        clothes.brandId = this.activity.subClassId;
        clothes.imageUrl = ((EditText)this.activity.findViewById(2131034178)).getText().toString();
        // A fresh guid that the first picture receives, which makes it the cover
        // FocusChangeListener compares against.
        clothes.thumbUrl = UUID.randomUUID().toString();
        clothes.seriesId = this.activity.app.getUserId();
        if (ClosetDao.addClothesAndCount(this.activity.context, clothes)) {
            final List<ClothesInfo> picList = new ArrayList<ClothesInfo>();
            // the trailing null entry is the add-picture placeholder, so it is skipped
            for (int i = 0; i < activity.picturePaths.size() && activity.picturePaths.get(i) != null; ++i) {
                final String picPath = (String) activity.picturePaths.get(i);
                // Names each copy after a random UUID's hash, so file names are integers that may
                // be negative.
                final String newPath = (FileStorage.getPicDir(clothes.title) + "/" + UUID.randomUUID().hashCode());
                FileUtils.copyFile(this.activity.getBaseContext().getContentResolver(), picPath, newPath);
                final ClothesInfo picInfo = new ClothesInfo();
                picInfo.picGuid = ((i == 0) ? clothes.thumbUrl : UUID.randomUUID().toString());
                picInfo.picPath = newPath;
                picInfo.clothesGuid = clothes.title;
                picInfo.userId = clothes.seriesId;
                picList.add(picInfo);
            }
            // All pictures are added in one call after the loop; if the first entry is the
            // placeholder, the list is empty.
            ClosetDao.addClothesPics(this.activity.context, picList);
            this.activity.guid = clothes.title;
            return true;
        } else {
            CommonUtils.showToast(this.activity.context, "\u8bb0\u5f55\u65f6\u53d1\u751f\u9519\u8bef");
            return false;
        }
    }

    protected void onSaved(final Boolean result) {
        this.activity.hideLoading();
        // Called here because onPostExecute is overridden to route to onSaved.
        super.onPostExecute(result);
        if (result) {
            // On success every list, adapter and selection is cleared before bindApplication runs.
            this.activity.classList = null;
            this.activity.subClassList = null;

            this.activity.classAdapter = null;
            this.activity.picAdapter = null;
            this.activity.subClassAdapter = null;

            this.activity.parentClass = null;
            this.activity.selectedClass = null;

            System.gc();
            this.activity.bindApplication();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveClothes((Void[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        onSaved((Boolean)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showDefaultLoading();
    }
}
