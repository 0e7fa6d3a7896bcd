/*
 * Opens Activity_MatchInfo for a tapped match, passing its grid position as "PositionID".
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_Match activity;
	
	MatchItemClickListener(Activity_Match match) {
		activity = match;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent = new Intent();
		// MatchGridAdapter maps grid positions straight to app.matchList indexes, so this value is
		// the match's index in that list.
		activity.intent.putExtra("PositionID", position);
		activity.intent.setClass(activity.context,
				Activity_MatchInfo.class);
		activity.startActivity(activity.intent);
	}
}
