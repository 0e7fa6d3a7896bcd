/*
 * Clears dataChanged before an async call starts, so focus changes skip image reloads until
 * ListCallback sets it again.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class ClearLoadingCallback implements CallEarliest {
    final Activity_ClothesInfo activity;

    ClearLoadingCallback(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        this.activity.dataChanged = false;
    }
}
