/*
 * Opens the commodity list screen, passing the dialog's productId as CurID and productType as
 * type. Each click replaces the dialog's stored intent with this new intent.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CommodityListClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo dialog;
	CommodityListClickListener(Dialog_CommodityInfo info) {
		dialog = info;
	}

	@Override
	public void onClick(View v) {
		dialog.intent = new Intent();
		dialog.intent.putExtra("CurID", dialog.productId);
		dialog.intent.putExtra("type", dialog.productType);
		dialog.intent.setClass(dialog.context, Activity_CommodityList.class);
		dialog.startActivity(dialog.intent);
	}
}
