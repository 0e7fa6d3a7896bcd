/*
 * Calls openCamera(true, 909) when the last grid cell, the add-picture placeholder, is tapped;
 * other cells do nothing.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.AdapterView;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_ClothesAdd activity;

    PictureItemClickListener(final Activity_ClothesAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        // Matches only the last index; e.g. with 4 paths only position 3 opens the camera.
        if (position + 1 >= activity.picturePaths.size()) {
            this.activity.openCamera(true, 909);
        }
    }
}
