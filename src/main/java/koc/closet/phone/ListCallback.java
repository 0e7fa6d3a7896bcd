/*
 * After the picture list loads, rebuilds the bottom bar with one thumbnail per entry of
 * currentClothes.tags, each wired to thumbnailFocusListener and labelled with its index. It then
 * focuses one thumbnail so FocusChangeListener picks the current picture. dataChanged is set
 * before that focus when loading or deleted is set (deleted is then cleared), and after it
 * otherwise.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class ListCallback implements Callback {
    final Activity_ClothesInfo activity;

    ListCallback(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(final Object result) {
        // The result carries nothing; the list is read from the activity.
        this.showThumbnails((Void) result);
    }

    public void showThumbnails(final Void result) {
        this.activity.bottomBar.removeAllViews();
        int selectedIndex = -1;
        int i = 0;
        for (final ClothesInfo item : (List<ClothesInfo>) this.activity.currentClothes.tags) {
            final View grid = LayoutInflater.from(this.activity.context).inflate(2130903115, null);
            grid.findViewById(2131034497).setOnFocusChangeListener(this.activity.thumbnailFocusListener);
            this.activity.loadImageFull(false, item.picPath, (ImageView)grid.findViewById(2131034409), 4, null, false, CommonUtils.dipToPx(this.activity.context, 38.0f), CommonUtils.dipToPx(this.activity.context, 38.0f), true, -1);
            ((TextView)grid.findViewById(2131034498)).setText(String.valueOf(i));
            // remember the first thumbnail showing the current picture
            selectedIndex = !this.activity.loading && selectedIndex < 0 && item.picGuid.equals(this.activity.currentClothes.currentPicGuid) ? i : selectedIndex;
            this.activity.bottomBar.addView(grid);
            ++i;
        }
        // Setting dataChanged before requestFocus lets the coming focus change reload the main
        // picture after a load or a delete.
        if (this.activity.loading || this.activity.deleted) {
            this.activity.dataChanged = true;
            this.activity.deleted = false;
        }
        // With 3 pictures and no match, index 2 is focused; with none, nothing is.
        if (i > 0) {
            this.activity.bottomBar.getChildAt((selectedIndex < 0) ? (i - 1) : selectedIndex).requestFocus();
        }
        // Set in every case so later focus changes by the user reload the picture.
        this.activity.dataChanged = true;
    }
}
