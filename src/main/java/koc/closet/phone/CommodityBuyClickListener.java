package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CommodityBuyClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo a;
	CommodityBuyClickListener(Dialog_CommodityInfo info) {
		a = info;
	}

	@Override
	public void onClick(View v) {
		// Passes the product, the source it came from and its URL to the buy screen.
		a.intent = new Intent();
		a.intent.putExtra("CommodityID", a.productId);
		a.intent.putExtra("RelatedType", a.sourceType);
		a.intent.putExtra("RelatedID", a.resourceId);
		a.intent.putExtra("Url", a.productUrl);
		a.intent.setClass(a.context, Activity_CommodityBuy.class);
		a.startActivity(a.intent);
	}
}
