/*
 * Background step that makes sure the current page's Product has its picture list, reading it from
 * ClosetDao by the product's title only when currentClothes.tags is null. It then shares that list
 * with currentClothes; an empty list finishes the activity.
 */
package koc.closet.phone;

import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class LoadListCallable implements Callable {
    final Activity_ClothesInfo activity;

    LoadListCallable(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    public Void loadList() {
        // The check is on currentClothes while the list is stored on the app's Product; the next
        // step makes both point at the same list.
        if (this.activity.currentClothes.tags == null) {
            ((Product)this.activity.app.clothesList.get(this.activity.pageIndex)).tags = ClosetDao.getClothesPicList(this.activity.context, -1, ((Product)this.activity.app.clothesList.get(this.activity.pageIndex)).title);
        }
        this.activity.currentClothes.tags = ((Product)this.activity.app.clothesList.get(this.activity.pageIndex)).tags;
        if (this.activity.currentClothes.tags.size() <= 0) {
            this.activity.finish();
            return null;
        }
        return null;
    }

    @Override
    public Object call() {
        return this.loadList();
    }
}
