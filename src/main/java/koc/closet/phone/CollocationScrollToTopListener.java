/*
 * On click, sets the list's stack-from-bottom to true and then back to false, so it always ends
 * false.
 */
package koc.closet.phone;

import android.view.View;

class CollocationScrollToTopListener implements View.OnClickListener {
	
	final Activity_Collocation collocation;
	
	CollocationScrollToTopListener(Activity_Collocation collocation) {
		this.collocation = collocation;
	}

	@Override
	public void onClick(View v) {
		if (!collocation.listView.isStackFromBottom()) 
			collocation.listView.setStackFromBottom(true);
		collocation.listView.setStackFromBottom(false);
	}

}
