/*
 * Any click opens the camera dialog with request code 909 for the category the list currently
 * shows.
 */
package koc.closet.phone;

import android.view.View;

class ClothesListActionListener implements View.OnClickListener {
	final Activity_ClothesList activity;
	ClothesListActionListener(Activity_ClothesList activityClothesList) {
		activity = activityClothesList;
	}

	@Override
	public void onClick(View v) {
		activity.openCameraDialog(false, 909,activity.listCategoryId);
	}
}
