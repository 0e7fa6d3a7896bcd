/*
 * Opens Activity_Star on a tap of the star picture, passing commentJson as a string under "json".
 * ContentInfoLoader sets this listener only after it has filled commentJson.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenStarListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	OpenStarListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("json", activity.commentJson.toString());
		intent.setClass(activity, Activity_Star.class);
		activity.startActivity(intent);
	}

}
