/*
 * Each tap while liked is false submits a LoveTask with the saved like list. liked turns true only
 * after the server accepts, so taps before that each send a request.
 */
package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

class StarContentLoveClickListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	private final String text;

	StarContentLoveClickListener(Activity_StarContentInfo activity, String lovelist) {
		this.activity = activity;
		text = lovelist;
	}

	@Override
	public void onClick(View v) {
		if (!activity.liked) {
			activity.app.executor.submit(new LoveTask(this, text));
		}
	}

}
