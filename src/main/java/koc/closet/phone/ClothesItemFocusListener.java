/*
 * Highlights a category entry when it gains focus, showing its focus marker and a red title, and
 * loads that category's clothes. Losing focus hides the marker and makes the text grey again.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.TextView;

class ClothesItemFocusListener implements View.OnFocusChangeListener {

	private int classId;
	final Activity_ClothesList activity;

	ClothesItemFocusListener(Activity_ClothesList activityClothesList, int classId) {
		activity= activityClothesList;
		this.classId = classId;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.findViewById(R.id.class_select_focus).setVisibility(
					View.VISIBLE);
			TextView title = (TextView) v
					.findViewById(R.id.clothes_text);
			title.setTextColor(0xFFE1312A);
			// Each gain of focus reloads the page, even when the category is the same.
			activity.loadClothesPage(classId);
		} else {
			v.findViewById(R.id.class_select_focus).setVisibility(
					View.GONE);
			TextView title = (TextView) v
					.findViewById(R.id.clothes_text);
			title.setTextColor(0xFF3E3E3E);
		}
	}
}
