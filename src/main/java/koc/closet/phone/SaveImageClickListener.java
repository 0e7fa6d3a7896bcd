/*
 * Starts a new SaveImageTask for the image screen on each click, so repeated clicks run separate
 * saves.
 */
package koc.closet.phone;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {

	final Activity_ImageProcess activity;
	
	SaveImageClickListener(Activity_ImageProcess process) {
		activity = process;
	}
	
	@Override
	public void onClick(View v) {
		new SaveImageTask(activity).execute();
	}

}
