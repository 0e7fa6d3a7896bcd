/*
 * Handles the wardrobe header buttons. The coordinate button asks the hosting activity to show
 * page 0, the show button starts Activity_Buy, and other view ids do nothing.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final WardrobeFragment owner;
	
	HeaderClickListener(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ib_coordinate:// 搭配
			owner.host.showPage(0);
			break;
		case R.id.ib_show: // browse
			intent = new Intent();
			intent.setClass(owner.context, Activity_Buy.class);
			owner.startActivity(intent);
			break;
		}
	}
	
}
