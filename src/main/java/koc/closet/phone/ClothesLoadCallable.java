/*
 * Background half of the wardrobe load: call returns ClosetDao's class list for the owner's
 * context, which ClothesCountCallback then binds to the category tiles.
 */
package koc.closet.phone;

import java.util.List;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class ClothesLoadCallable implements Callable {
	final WardrobeFragment owner;

	ClothesLoadCallable(WardrobeFragment owner) {
		this.owner = owner;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List loadClothes() {
		return ClosetDao.getClassList(owner.context,
				1, -1);
	}

	@Override
	public Object call() {
		return loadClothes();
	}
}
