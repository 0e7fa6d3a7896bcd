/*
 * Applies a completed love on screen: sets loading and turns the icon red, raises the shown count
 * by one, appends classId to the stored love list and clears refreshing.
 */
package koc.closet.phone;

import android.graphics.Color;

import koc.common.utils.StringUtils;

class LoveUpdater implements Runnable {
    final Activity_Clothes activity;

    LoveUpdater(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loading = true;
        this.activity.loveIcon.setTextColor(Color.RED);
        // A count that is not a number counts as 0, so the first love shows 1.
        final int loveCount = StringUtils.parseIntOrDefault(this.activity.loveCountText.getText(), 0);
        this.activity.loveCountText.setText(String.valueOf(loveCount + 1));
        // The comma goes only after an existing entry: "" becomes "5" and "3" becomes "3,5". Only
        // the preference changes here; the loveList field is not updated.
        this.activity.prefs.edit().putString("clothes_love_list", new StringBuilder(String.valueOf(this.activity.loveList)).append((this.activity.loveList.length() == 0) ? "" : ",").append(this.activity.classId).toString()).commit();
        this.activity.refreshing = false;
    }
}
