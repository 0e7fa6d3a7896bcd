package koc.closet.phone;

import android.view.View;

class LoveClickListener implements View.OnClickListener {
    final Activity_Clothes activity;

    LoveClickListener(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Ignored while loading or refreshing. refreshing holds while the request runs, and
        // LoveUpdater sets loading, so a class cannot be loved twice.
        if (!this.activity.loading && !this.activity.refreshing) {
            this.activity.refreshing = true;
            this.activity.app.executor.submit(this.activity.loveTask);
        }
    }
}
