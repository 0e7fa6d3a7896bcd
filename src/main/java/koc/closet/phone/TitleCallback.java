/*
 * Sets the activity's title text to the String result of an async call, such as the one
 * LoadTitleCallable builds.
 */
package koc.closet.phone;

import koc.common.asynctask.Callback;

class TitleCallback implements Callback {
    final Activity_ClothesInfo activity;

    TitleCallback(final Activity_ClothesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(final Object result) {
        // The cast requires the call to have returned a String.
        this.setTitle((String)result);
    }

    public void setTitle(final String title) {
        this.activity.titleText.setText(title);
    }
}
