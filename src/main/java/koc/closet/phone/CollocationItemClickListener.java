/*
 * Opens the collocation detail screen for a tapped card and passes the outfit's name field as the
 * "GUID" extra.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.PLA.PLA_AdapterView;

class CollocationItemClickListener implements PLA_AdapterView.OnItemClickListener {
	
	final Activity_Collocation collocation;
	
	CollocationItemClickListener(Activity_Collocation collocation) {
		this.collocation = collocation;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position, long id) {
		this.collocation.intent = new Intent();
		// Looks the item up by id, which CollocationAdapter.getItemId sets equal to the position.
		this.collocation.intent.putExtra("GUID", this.collocation.adapter.getCollocation((int) id).name);
		this.collocation.intent.setClass(this.collocation.context, Activity_CollocationInfo.class);
		this.collocation.startActivity(this.collocation.intent);
	}

}
