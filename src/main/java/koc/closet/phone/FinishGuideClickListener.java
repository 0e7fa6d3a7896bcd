/*
 * Ends the welcome guide through the pager adapter's finishWelcome when the view is tapped.
 */
package koc.closet.phone;

import android.view.View;

class FinishGuideClickListener implements View.OnClickListener {
	final GuidePagerAdapter pagerAdapter;

	FinishGuideClickListener(GuidePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View arg0) {
		this.pagerAdapter.finishWelcome();
	}
}
