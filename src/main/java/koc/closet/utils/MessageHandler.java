/*
 * Shows each message sent to a BaseActivity's handler as a toast of msg.obj's text; obj must be
 * non-null.
 */
package koc.closet.utils;

import android.os.Handler;
import android.os.Message;

import koc.common.utils.CommonUtils;

class MessageHandler extends Handler {
  final BaseActivity activity;

  MessageHandler(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    CommonUtils.showToast(activity.context, msg.obj.toString());
  }
}
