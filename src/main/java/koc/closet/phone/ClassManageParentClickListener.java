/*
 * Selects a top-level class. It highlights the tapped row, stores that row's classId, resets
 * clothesCategoryId to -1 so no earlier sub-item stays chosen, and rebuilds the item grid for the
 * new class.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.model.ClothesItem;

class ClassManageParentClickListener implements AdapterView.OnItemClickListener {

    final Dialog_ClassManage a;
	ClassManageParentClickListener(Dialog_ClassManage classManage) {
		a = classManage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // Each visible child maps to position getFirstVisiblePosition plus i; only rows on
            // screen are repainted.
            if (position == parent.getFirstVisiblePosition() + i) {
                view.setBackgroundResource(R.drawable.btn_nav_bg);
            } else {
                v.setBackgroundDrawable(null);
            }
        }
        a.clothesClassId = ((ClothesItem) a.classList.get(position)).classId;
        // The reset comes before initItemGrid, so the grid is built with no sub-item selected.
        a.clothesCategoryId = -1;
        a.initItemGrid();
	}
}
