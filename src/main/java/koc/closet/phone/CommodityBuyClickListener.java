/*
 * Opens the buy screen for the dialog's commodity. It passes productId, sourceType, resourceId and
 * productUrl as the extras CommodityID, RelatedType, RelatedID and Url.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CommodityBuyClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo dialog;
	CommodityBuyClickListener(Dialog_CommodityInfo info) {
		dialog = info;
	}

	@Override
	public void onClick(View v) {
		// Each click replaces the intent stored on the dialog with a new one.
		dialog.intent = new Intent();
		dialog.intent.putExtra("CommodityID", dialog.productId);
		dialog.intent.putExtra("RelatedType", dialog.sourceType);
		dialog.intent.putExtra("RelatedID", dialog.resourceId);
		dialog.intent.putExtra("Url", dialog.productUrl);
		dialog.intent.setClass(dialog.context, Activity_CommodityBuy.class);
		dialog.startActivity(dialog.intent);
	}
}
