/*
 * Opens Dialog_Sync from the user-info dialog with type "down" or "up", depending on the tapped
 * button; another view id starts it with no type extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class SyncClickListener implements View.OnClickListener {
	final Dialog_UserInfo dialog;
	
	SyncClickListener(Dialog_UserInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(dialog.context, Dialog_Sync.class);
		switch (v.getId()) {
		case R.id.sync_down:
			intent.putExtra("type", "down");
			break;
		case R.id.sync_up:
			intent.putExtra("type", "up");
			break;
		}
		
		dialog.startActivity(intent);
	}

}
