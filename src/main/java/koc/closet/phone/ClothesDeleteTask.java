/*
 * Deletes each selected grid item's database row and stored picture. It then restores the shown
 * category and flags both clothes and closet data as changed.
 */
package koc.closet.phone;

import java.util.List;

import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.asynctask.Callable;

class ClothesDeleteTask implements Callable {
	final Activity_ClothesList activity;

	ClothesDeleteTask(Activity_ClothesList ac) {
		activity = ac;
	}

	public Void deleteSelectedClothes() {
		// Each selected position is looked up in the adapter twice: once for the database removal
		// and once for the picture's title.
		for (int i : (List<Integer>) activity.selectedPositions) {
			ClosetDao.removeClothes(activity.context, activity.adapter.getClothes(i), true);
			FileStorage.deletePic(activity.adapter.getClothes(i).title);
		}
		// Sets categoryId back to the category the list shows.
		activity.categoryId = activity.listCategoryId;
		activity.app.clothesChanged = true;
		activity.app.closetChanged = true;
		return null;
	}

	@Override
	public Object call()
	{
		return deleteSelectedClothes();
	}
}
