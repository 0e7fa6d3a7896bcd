/*
 * Hands each click straight to the activity's openCamera, without looking at which view was
 * clicked.
 */
package koc.closet.phone;

import android.view.View;

class ClosetClickListener implements View.OnClickListener {

	final Activity_Closet activity;
	ClosetClickListener(Activity_Closet a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		//打开拍照程序
		activity.openCamera(false, 909);
	}

}
