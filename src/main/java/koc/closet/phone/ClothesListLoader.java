package koc.closet.phone;

import java.util.List;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class ClothesListLoader implements Callable{
		private final int classId;
		final Activity_ClothesList activity;
		
		ClothesListLoader(Activity_ClothesList ac, int classId)
		{
			activity=ac;
			this.classId = classId;
		}

		/**
		 * Reads this category's rows; ClothesListLoadCallback puts them in the shared clothesList on the
		 * UI thread, so the grid never sees the list change under it.
		 */
		public List loadClothes()
		{
			return ClosetDao.getClothesList(activity.context, -1,
					activity.app.getUserId(), classId);
		}
		
		@Override
		public Object call()
		{
			return loadClothes();
		}
	}
