package koc.closet.phone;

import koc.common.asynctask.Callback;

class ClothesListLoadCallback implements Callback
	{
	final Activity_ClothesList activity;
	
	ClothesListLoadCallback(Activity_ClothesList ac)
	{
		activity=ac;
	}

		@Override
		public void onCallback(Object result)
		{
			bindAdapter((Void) result);
		}

		/**
		 * Binds the adapter created in ClothesListPreLoad. The result is always null and is not
		 * read.
		 */
		public void bindAdapter(Void result)
		{
			activity.gridView.setAdapter(activity.adapter);
		}

	}
