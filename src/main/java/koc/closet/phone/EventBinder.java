/*
 * Fills the event screen from the loaded event JSON: the title, a cover image sized by its ratio,
 * the star avatar that links to the star page, the date, place and love count, and the love icon
 * state. It ends by swapping in the event's clothes array.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import koc.closet.utils.Settings2;

class EventBinder implements Runnable {
	final Activity_Event activity;
	
	EventBinder(Activity_Event activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Precondition: activity.event must hold an "event" object, because the calls below use it
		// without a null check.
		JSONObject event = activity.event.optJSONObject("event");
		activity.header.titleText.setText(event.optString("starname"));
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
				-1, -1);
		para.width = Settings2.screenWidth;
		para.height = (int) (Settings2.screenWidth * event.optDouble("ratio"));

		activity.coverImage.setImageDrawable(null);
		activity.coverImage.setLayoutParams(para);
		activity.loadImageFull(true, event.optString("pic"),
				activity.coverImage, 4, null, false, para.width, -1,
				true, -1);
		activity.loadImageFull(true, event.optString("starpic"), activity.avatarImage,
				4, null, false, para.width, -1, true, -1);

		activity.avatarImage.setOnClickListener(new StarClickListener(activity));

		activity.titleView.setText(event.optString("starname"));
		activity.dateView.setText(event.optString("when"));
		activity.placeView.setText(event.optString("what"));
		activity.loveCountView.setText(event.optString("love"));
		// Wrapping both sides in commas matches whole ids only. With loveList 12,35 and id 5, the
		// code looks for ,5, in ,12,35, and does not find it.
		if (("," + activity.loveList + ",").indexOf("," + String.valueOf(activity.eventId) + ",") >= 0) {
			// Setting isLoading marks the event as already loved, which makes love clicks return
			// early.
			activity.isLoading = true;
			activity.loveIcon.setTextColor(Color.RED);
		} else {
			activity.loveIcon.setTextColor(Color.GRAY);
			activity.loveIcon.setOnClickListener(new EventLoveClickListener(activity));
		}

        // The clothes array must be replaced before the list is refreshed.
        activity.clothes = activity.event.optJSONArray("clothes");
        activity.refreshClothesList();
	}
}
