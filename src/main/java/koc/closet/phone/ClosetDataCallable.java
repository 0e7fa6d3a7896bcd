/*
 * Background step of the closet's async load. call returns the per-category list that ClosetDao
 * gives for arguments 1 and -1. ClosetDataCallback casts this kind of result to a List of
 * ClothesItem.
 */
package koc.closet.phone;

import java.util.List;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class ClosetDataCallable implements Callable {

	final Activity_Closet activity;
	ClosetDataCallable(Activity_Closet a){
		activity = a;
	}
	public List fetchClothes() {
		return ClosetDao.getClassList(activity.context, 1, -1);
	}
	@Override
	public Object call() {
		return fetchClothes();
	}

}
