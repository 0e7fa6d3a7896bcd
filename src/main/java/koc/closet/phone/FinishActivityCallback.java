/*
 * Closes the clothes activity when the operation it is given reports that it has finished.
 */
package koc.closet.phone;

import koc.closet.utils.OnFinishedListener;

class FinishActivityCallback implements OnFinishedListener {
    final Activity_Clothes activity;

    FinishActivityCallback(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
