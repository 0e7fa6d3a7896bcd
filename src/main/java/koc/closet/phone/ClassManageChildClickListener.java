/*
 * Marks the tapped row in the second-level list and records its classId as the dialog's
 * clothesCategoryId. Each visible child is mapped to an adapter position by adding
 * getFirstVisiblePosition. For example, with first visible row 5, child 2 is position 7.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.model.ClothesItem;

class ClassManageChildClickListener implements AdapterView.OnItemClickListener {

    final Dialog_ClassManage a;
	ClassManageChildClickListener(Dialog_ClassManage classManage) {
		a = classManage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Only on-screen rows are repainted here; other rows take their highlight from the adapter
        // when they are bound.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (position == parent.getFirstVisiblePosition() + i) {
                view.setBackgroundResource(R.drawable.btn_nav_bg);
            } else {
                v.setBackgroundDrawable(null);
            }
        }
        a.clothesCategoryId = ((ClothesItem) a.itemList.get(position)).classId;
	}
}
