/*
 * Steps the purchase page's WebView forward one entry in its history when clicked.
 */
package koc.closet.phone;

import android.view.View;

class ForwardButtonListener implements View.OnClickListener {
	Activity_CommodityBuy activity;

	ForwardButtonListener(Activity_CommodityBuy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goForward();
	}
}
