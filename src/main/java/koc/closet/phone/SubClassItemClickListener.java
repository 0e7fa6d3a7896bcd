/*
 * Handles taps in the subclass list by moving the highlight to the tapped row and recording its
 * choice on Activity_ClothesAdd.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.model.ClothesItem;

/**
 * Highlights the tapped subclass and stores it as selectedClass and subClassId. The category
 * selection stays as it is.
 */
class SubClassItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_ClothesAdd activity;

    SubClassItemClickListener(final Activity_ClothesAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        // Only the attached children are walked; child i shows position getFirstVisiblePosition()
        // + i, so the tapped row gets the highlight and every other visible row is cleared.
        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View child = parent.getChildAt(i);
            if (position == parent.getFirstVisiblePosition() + i) {
                v.setBackgroundResource(2130837509);
            } else {
                child.setBackgroundDrawable(null);
            }
        }
        // The position indexes subClassList directly, with no header offset.
        this.activity.selectedClass = (ClothesItem) this.activity.subClassList.get(position);
        // Storing the id lets SubClassAdapter highlight this row again when rows are rebound after
        // scrolling.
        this.activity.subClassId = this.activity.selectedClass.classId;
    }
}
