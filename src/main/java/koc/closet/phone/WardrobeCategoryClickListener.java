/*
 * Opens the clothes list for a tapped wardrobe category, passing its class id as the Class_ID
 * extra. The ids match the ones ClothesCountCallback uses for the tiles, including xiazhuang as 3
 * and waitao as 2.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class WardrobeCategoryClickListener implements View.OnClickListener {
	final WardrobeFragment owner;
	
	WardrobeCategoryClickListener(WardrobeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int category = 0;
		owner.intent = new Intent();
		// An unmatched view id leaves category at 0.
		switch (v.getId()) {
		case R.id.ib_class_shangyi:
			category = 1;
			break;
		case R.id.ib_class_xiazhuang:
			category = 3;
			break;
		case R.id.ib_class_waitao:
			category = 2;
			break;
		case R.id.ib_class_neiyi:
			category = 4;
			break;
		case R.id.ib_class_shoes:
			category = 5;
			break;
		case R.id.ib_class_bag:
			category = 6;
			break;
		case R.id.ib_class_other:
			category = 7;
			break;
		}
		
		// The intent is kept on the owner as intent before starting.
		owner.intent.putExtra("Class_ID", category);
		owner.intent.setClass(owner.context, Activity_ClothesList.class);
		owner.startActivity(owner.intent);
	}
	
}
