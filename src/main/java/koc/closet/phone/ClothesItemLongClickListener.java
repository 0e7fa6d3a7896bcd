/*
 * A long press toggles the pressed item's selection, after which plain taps toggle too; returning
 * true consumes the event so no click follows.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

class ClothesItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final Activity_ClothesList activity;

	ClothesItemLongClickListener(Activity_ClothesList activityClothesList) {
		activity = activityClothesList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.toggleSelection(arg1, arg2);
		return true;
	}
}
