/*
 * Flips activity.emotion, which CommentPostTask sends with the next comment, and swaps the icon to
 * match. Any value other than 1 becomes 1, and CommentRefreshTask sets it back to 1 after a post.
 */
package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the comment emotion between 1 and -1 with a matching icon.
 */
class EmotionToggleListener implements OnClickListener {

	final Activity_StarContentInfo activity;

	EmotionToggleListener(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emotion = (activity.emotion == 1 ? -1 : 1);
		activity.emotionIcon
				.setImageResource(activity.emotion == 1 ? 2130837658
						: 2130837657);
	}

}
