/*
 * Fills the star header on the UI thread from the "star" object in activity.json. It sizes a
 * square avatar, with cover sharing the same params, loads the avatar picture, and sets namecn as
 * the header title and desc in nameText.
 */
package koc.closet.phone;

import android.widget.RelativeLayout;

import koc.closet.utils.Settings2;

import org.json.JSONObject;

class StarHeaderUpdater implements Runnable {

	final Activity_Star activity;

	StarHeaderUpdater(Activity_Star activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject starJson = activity.json.optJSONObject("star");

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Example: a 720-wide screen gives a 240-by-240 avatar.
		layoutParams.width = Settings2.screenWidth / 3;
		layoutParams.height = layoutParams.width;

		activity.avatar.setImageDrawable(null);
		activity.avatar.setLayoutParams(layoutParams);
		activity.cover.setLayoutParams(layoutParams);

		activity.loadImageFull(true, starJson.optString("pic"), activity.avatar,
				4, null, false, layoutParams.width, -1, true,
				-1);

		activity.header.titleText.setText(starJson.optString("namecn"));

		activity.nameText.setText(starJson.optString("desc"));
	}

}
