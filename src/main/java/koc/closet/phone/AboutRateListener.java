package koc.closet.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the app market, where the user can rate it.
 */
class AboutRateListener implements View.OnClickListener {
	final Dialog_About dialog;

	AboutRateListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		try {
			Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.getPackageName()));
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.startActivity(localIntent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
