/*
 * Shows a loading dialog with a deleting message as the earliest step of the clothes delete task.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class ClothesDeleteStart implements CallEarliest {
		final Activity_ClothesList activity;
		ClothesDeleteStart(Activity_ClothesList ac){activity=ac;}
		@Override
		public void onCallEarliest() {
			activity.showLoadingDialog(1, "正在删除数据", false, false);
		}
	}
