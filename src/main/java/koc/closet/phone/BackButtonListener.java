/*
 * Steps the purchase page's WebView back one entry in its history when the bound view is clicked.
 */
package koc.closet.phone;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	Activity_CommodityBuy activity;

	BackButtonListener(Activity_CommodityBuy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goBack();
	}
}
