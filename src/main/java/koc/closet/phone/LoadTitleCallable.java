/*
 * Builds the current page's title from class names: the class for id, then " - " and the class for
 * brandId when both are positive and found. E.g. id 3 named "Tops" and brandId 7 named "Shirts"
 * gives "Tops - Shirts". Along the way it copies id to classId and brandId to subClassId.
 */
package koc.closet.phone;

import koc.closet.model.ClothesItem;
import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class LoadTitleCallable implements Callable {
    final Activity_ClothesInfo activity;

    LoadTitleCallable(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    public String buildTitle() {
        String title = "";
        final Product currentClothes = (Product)this.activity.app.clothesList.get(this.activity.pageIndex);
        if (currentClothes.id > 0) {
            // classId and subClassId are set only for positive ids, so otherwise they keep
            // their earlier values.
            this.activity.classId = currentClothes.id;
            final ClothesItem search = ClosetDao.getClassById(this.activity.context, currentClothes.id);
            // A missing class leaves the title empty, and brandId is then not read, so subClassId
            // is not set either.
            if (search != null) {
                title = search.name;
                if (currentClothes.brandId > 0) {
                    this.activity.subClassId = currentClothes.brandId;
                    final ClothesItem search2 = ClosetDao.getClassById(this.activity.context, currentClothes.brandId);
                    if (search2 != null) {
                        title = new StringBuilder(String.valueOf(title)).append(" - ").append(search2.name).toString();
                    }
                }
            }
        }
        return title;
    }

    @Override
    public Object call() {
        return this.buildTitle();
    }
}
