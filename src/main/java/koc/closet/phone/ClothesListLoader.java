package koc.closet.phone;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class ClothesListLoader implements Callable{
		private final int position;
		final Activity_ClothesList activity;
		
		ClothesListLoader(Activity_ClothesList ac, int classId)
		{
			activity=ac;
			position = classId;
		}

		/**
		 * Replaces the shared clothesList with this category's rows. It always returns null.
		 */
		public Void loadClothes()
		{
			activity.app.clothesList = ClosetDao.getClothesList(activity.context, -1,
					activity.app.getUserId(), position);
			return null;
		}
		
		@Override
		public Object call()
		{
			return loadClothes();
		}
	}
