/*
 * On a tap in the category list, highlights the tapped row and clears the others. It then makes
 * the tapped entry the activity's parentClass and classId, resets subClassId to -1 and calls
 * setupItemGrid.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

import koc.closet.model.ClothesItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_ClothesAdd activity;

    CategoryItemClickListener(final Activity_ClothesAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View child = parent.getChildAt(i);
            // Child i sits at adapter position getFirstVisiblePosition() + i; e.g. first visible 4
            // and tapped 6 matches child 2.
            if (position == parent.getFirstVisiblePosition() + i) {
                v.setBackgroundResource(2130837509);
            } else {
                child.setBackgroundDrawable(null);
            }
        }
        this.activity.parentClass = (ClothesItem) this.activity.classList.get(position);
        this.activity.classId = this.activity.parentClass.classId;
        // Drops the earlier subclass choice whenever the category changes.
        this.activity.subClassId = -1;
        this.activity.setupItemGrid(this.activity);
    }
}
