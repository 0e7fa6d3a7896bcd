/*
 * Finishes the Activity that the clicked view's context belongs to.
 */
package koc.closet.utils;

import android.app.Activity;
import android.view.View;

public class FinishClickListener implements View.OnClickListener {
  final BaseActivity activity;

  public FinishClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Activity activity = (Activity) view.getContext();
    activity.finish();
  }
}
