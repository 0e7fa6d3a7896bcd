/*
 * Starts Activity_MatchAdd, keeping the intent in the fragment's intent field. It is shared by the
 * header's right button and the empty view.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class MatchAddClickListener implements View.OnClickListener {
	final MatchFragment outerThis;

	MatchAddClickListener(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onClick(View button) {
		System.gc();
		outerThis.intent = new Intent();
		outerThis.intent.setClass(outerThis.context, Activity_MatchAdd.class);
		outerThis.startActivity(outerThis.intent);
	}
}
