package koc.closet.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's website (its download page, as the app's own share text names it) in the browser.
 */
class AboutWebsiteListener implements View.OnClickListener {
	final Dialog_About dialog;

	AboutWebsiteListener(Dialog_About dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		try {
			Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.download.example/d"));
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.startActivity(localIntent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
