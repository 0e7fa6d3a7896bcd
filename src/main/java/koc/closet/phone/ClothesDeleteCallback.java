/*
 * Runs when the clothes delete task finishes: it hides the loading dialog, rebinds the activity's
 * data and shows a toast saying the delete is done.
 */
package koc.closet.phone;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class ClothesDeleteCallback implements Callback {
		final Activity_ClothesList activity;
		
		ClothesDeleteCallback(Activity_ClothesList ac)
		{activity = ac;}

		@Override
		public void onCallback(Object result){
			finishDelete((Void) result);
		}

		public void finishDelete(Void result){
			activity.hideLoading();
			activity.bindApplication();
			CommonUtils.showToast(activity.context, "删除衣物完成");
		}
	}
