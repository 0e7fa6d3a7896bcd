/*
 * Reloads the current page in the purchase WebView when clicked.
 */
package koc.closet.phone;

import android.view.View;

class ReloadButtonListener implements View.OnClickListener {
	Activity_CommodityBuy activity;

	ReloadButtonListener(Activity_CommodityBuy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
