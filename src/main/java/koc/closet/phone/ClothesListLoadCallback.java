package koc.closet.phone;

import java.util.List;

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
			bindAdapter((List) result);
		}

		/**
		 * Puts the rows ClothesListLoader read in the shared clothesList and binds the adapter created
		 * in ClothesListPreLoad.
		 */
		public void bindAdapter(List result)
		{
			activity.app.clothesList = result;
			activity.gridView.setAdapter(activity.adapter);
		}

	}
