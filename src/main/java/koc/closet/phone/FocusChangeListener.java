/*
 * Reacts to a bottom-bar thumbnail gaining focus by choosing which entry of currentClothes.tags is
 * current. The thumbnails are the views ListCallback builds, each carrying its index as text in a
 * child view. Focus also rewrites currentPicGuid, in both the activity and the app's clothesList,
 * and reloads the main picture only when needReload and dataChanged are both set.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import koc.closet.model.ClothesInfo;
import koc.closet.model.Product;
import koc.common.utils.StringUtils;

/**
 * When a thumbnail gains focus, picks its picture, updates the cover button and its icon, and may
 * show it in the main view.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final Activity_ClothesInfo activity;

    FocusChangeListener(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            // Reads back the index ListCallback wrote into the thumbnail; text that is not a
            // number falls to 0, the first picture.
            this.activity.tempClothes = (ClothesInfo)this.activity.currentClothes.tags.get(StringUtils.parseIntOrDefault(((TextView)v.findViewById(2131034498)).getText(), 0));
            // The cover button is hidden when there is only one picture.
            if (this.activity.currentClothes.tags.size() <= 1) {
                this.activity.coverButton.setVisibility(View.GONE);
            } else {
                this.activity.coverButton.setVisibility(View.VISIBLE);
                // The icon shows whether the focused picture is already the cover, that is,
                // whether its picGuid equals thumbUrl.
                if (this.activity.tempClothes.picGuid.equals(this.activity.currentClothes.thumbUrl)) {
                    this.activity.coverImage.setImageResource(2130837606);
                } else {
                    this.activity.coverImage.setImageResource(2130837605);
                }
            }
            // ListCallback requests focus before setting dataChanged unless loading or deleted is
            // set, so once the flag has been cleared, an ordinary rebuild does not reload the
            // picture but one after loading or deleting does.
            if (this.activity.needReload && this.activity.dataChanged) {
                // Written to the app's clothesList entry too, so the shared list holds the same
                // current picture.
                this.activity.currentClothes.currentPicGuid = this.activity.tempClothes.picGuid;
                ((Product)this.activity.app.clothesList.get(this.activity.pageIndex)).currentPicGuid = this.activity.currentClothes.currentPicGuid;
                this.activity.loadImageFull(false, this.activity.tempClothes.picPath, (ImageView)this.activity.selectedView.findViewById(R.id.ci_pic), 4, null, false, this.activity.app.screenWidth, -1, true, this.activity.app.screenWidth);
            }
        }
    }
}
