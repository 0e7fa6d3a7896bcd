package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

/**
 * Its onCallEarliest step does nothing, for calls that need a CallEarliest but no setup.
 */
class InfoEarliestCallback implements CallEarliest {
    final Activity_ClothesInfo activity;

    InfoEarliestCallback(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
    }
}
