package koc.closet.phone;

import koc.closet.utils.Callback2;

/**
 * Closes the activity once the awaited operation reports that it has finished.
 */
class FinishActivityCallback implements Callback2 {
    final Activity_Clothes activity;

    FinishActivityCallback(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
