package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CommodityListClickListener implements View.OnClickListener {

    final Dialog_CommodityInfo a;
	CommodityListClickListener(Dialog_CommodityInfo info) {
		a = info;
	}

	@Override
	public void onClick(View v) {
		// Opens the commodity list keyed by the current product id ("CurID") and its type.
		a.intent = new Intent();
		a.intent.putExtra("CurID", a.productId);
		a.intent.putExtra("type", a.productType);
		a.intent.setClass(a.context, Activity_CommodityList.class);
		a.startActivity(a.intent);
	}
}
