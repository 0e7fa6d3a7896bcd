/*
 * Opens Activity_MatchInfo for a tapped cell. The cell's position goes in as PositionID, the same
 * index MatchFragmentGridAdapter uses into state.matchList.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MatchFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final MatchFragment outerThis;

	MatchFragmentItemClickListener(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.outerThis.intent = new Intent();
		this.outerThis.intent.putExtra("PositionID", position);
		this.outerThis.intent.setClass(this.outerThis.context, Activity_MatchInfo.class);
		this.outerThis.startActivity(this.outerThis.intent);
	}
}
