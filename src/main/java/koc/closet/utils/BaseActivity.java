/*
 * Gives activities shared helpers: binding to the StateData application object, one reusable
 * loading dialog, image loading through a single ImageLoader, and launching the prompt, share,
 * camera and clothes-add screens with extras. Subclasses must call initBase after setting their
 * content view, because it fills context, prefs and header, and most helpers pass context to
 * Intent.setClass or ImageLoader. Prompts and the camera report back through onActivityResult,
 * under request code 905, 903 or the caller's code.
 */
package koc.closet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import koc.closet.phone.Activity_ClothesAdd;
import koc.closet.phone.Dialog_Camera;
import koc.closet.phone.Dialog_Prompt;
import koc.closet.phone.Dialog_Share;
import koc.closet.phone.Module_Header;
import koc.closet.phone.R;
import koc.common.cache.ImageLoader;
import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;

public class BaseActivity extends Activity {
  /**
   * Starts as a separate StateData so app is non-null before binding; bindApplication swaps in the
   * real Application object when the cast succeeds.
   */
  public StateData app = new StateData();
  public Context context;
  public Intent intent;
  public SharedPreferences prefs = null;
  /**
   * When true, onKeyDown consumes the back key so it does not close the activity.
   */
  public boolean blockBack = false;
  public Handler handler;

  public Module_Header header;

  private int pendingRequest = -1;
  private ImageLoader imageLoader = null;

  /**
   * Kept between calls so repeated showLoadingDialog calls reuse one dialog; progressStyle records
   * which layout built it.
   */
  private Dialog progressDialog = null;
  private int progressStyle = 0;

  public BaseActivity() {
    // Built before initBase runs, so its toasts work only once context has been set.
    handler = new MessageHandler(this);
  }

  private void bindApplication() {
    try {
      // Throws if the Application is not a StateData or context is still null; the exception is
      // swallowed and app keeps its previous value.
      app = (StateData) context.getApplicationContext();
    } catch (Exception e) {
    }
  }

  public void initBase() {
    context = getBaseContext();
    prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

    // Null when the layout has no view with this id, so initBase must follow setContentView.
    header = (Module_Header) findViewById(R.id.header);

    bindApplication();
  }

  public void showLoading(int style, String title) {
    showLoadingDialog(style, title, true, false);
  }

  public void openClothesAdd(String picPath) {
    intent = new Intent();
    intent.putExtra("PicPath", picPath);
    intent.setClass(context, Activity_ClothesAdd.class);

    startActivity(intent);
  }

  public void shareText(String text, String picture) {
    intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.setType("text/plain");

    // With a null picture or a failed copy the share stays plain text; only a successful copy
    // switches to JPEG and attaches the fixed SharePic.jpg, which each share overwrites.
    if (picture != null) {
      if (FileUtils.copyImageFile(
          getContentResolver(),
          picture,
          CommonUtils.getExternalStoragePath() + "yichuguanjia/SharePic.jpg")) {
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CommonUtils
            .getExternalStoragePath() + "yichuguanjia/SharePic.jpg")));
      }
    }

    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(Intent.createChooser(intent, "分享到"));
  }

  public void showPromptForResult(String title, String text, String okText,
      String cancelText, int resultCode) {
    intent = new Intent();
    intent.putExtra("Text", text);
    intent.putExtra("Title", title);
    intent.putExtra("EnterText", okText);
    intent.putExtra("CancelText", cancelText);
    intent.setClass(context, Dialog_Prompt.class);

    startActivityForResult(intent, resultCode);
  }

  public void openShareDialog(String shareTitle, String picPath, String text,
      String name, String url) {
    intent = new Intent();
    intent.setClass(context, Dialog_Share.class);

    // Only non-null values are added, so the share screen sees a missing key rather than a null
    // extra.
    if (shareTitle != null)
      intent.putExtra("ShareTitle", shareTitle);

    if (picPath != null)
      intent.putExtra("SharePicPath", picPath);

    if (text != null)
      intent.putExtra("ShareDescription", text);

    if (name != null)
      intent.putExtra("ShareWebText", name);

    if (url != null)
      intent.putExtra("ShareWebUrl", url);

    startActivity(intent);
  }

  public void showLoadingMessage(String title, boolean visible,
      boolean cancelable) {
    showLoadingDialog(0, title, true, false);
  }

  public void openCamera(boolean result, int cameraType) {
    openCameraDialog(result, cameraType, -1);
  }

  public void openCameraDialog(boolean result, int cameraType, int classId) {
    intent = new Intent();
    intent.putExtra("Result", result);
    intent.putExtra("CameraType", cameraType);
    intent.putExtra("Class_ID", classId);
    intent.setClass(context, Dialog_Camera.class);

    // Only the result variant waits for a reply, under request code 903.
    if (result)
      startActivityForResult(intent, 903);
    else
      startActivity(intent);
  }

  public void loadImage(boolean memCache, String url, ImageView imageView,
      int maxWidth, int maxHeight, boolean highQuality) {
    loadImageFull(
        memCache,
        url,
        imageView,
        4,
        null,
        false,
        maxWidth,
        maxHeight,
        highQuality,
        -1);
  }

  public void loadImageFull(boolean memCache, String url,
      ImageView imageView, int scaleType, ProgressBar progress,
      boolean scrolling, int maxWidth, int maxHeight,
      boolean highQuality, int scaleWidth) {
    // Created on first use and reused for every later image.
    if (imageLoader == null)
      imageLoader = new ImageLoader(context);

    imageLoader.displayImage(
        memCache,
        url,
        imageView,
        scaleType,
        progress,
        scrolling,
        maxWidth,
        maxHeight,
        highQuality,
        scaleWidth);
  }

  public void hideLoading() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      // Clearing the field makes the next showLoadingDialog build a new dialog.
      progressDialog = null;
    }
  }

  public void showMessage(String text) {
    showConfirm(null, text);
  }

  public void showConfirm(String text1, String text2) {
    // Messages and confirms all share request code 905 and pass null button texts.
    showPromptForResult(text1, text2, null, null, 905);
  }

  public void showDefaultLoading() {
    showLoadingDialog(0, null, true, false);
  }

  public void showLoadingDialog(int style, String text, boolean cancelable,
      boolean canceledOnTouchOutside) {
    // Rebuilds only when no dialog exists or the style changed; two style-0 calls reuse one dialog
    // and just update its text and flags.
    if (progressDialog == null || progressStyle != style) {
      progressStyle = style;

      RelativeLayout layout;

      // Style 1 picks the form layout; any other value, including 0, uses the default layout.
      switch (style) {
      case 1:
        layout = (RelativeLayout) LayoutInflater.from(this)
            .inflate(R.layout.dialog_loadingform, null)
            .findViewById(R.id.layout);
        break;
      default:
        layout = (RelativeLayout) LayoutInflater.from(this)
            .inflate(R.layout.dialog_loading, null)
            .findViewById(R.id.layout);
      }

      progressDialog = new Dialog(this, R.style.LoadingDialog);
      progressDialog.setContentView(layout);
    }

    // Applied on every call, even to a reused dialog, so each caller sets its own cancel
    // behaviour.
    progressDialog.setCancelable(cancelable);
    progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

    if (text == null || text.length() <= 0)
      text = "数据加载中...";

    // Both layouts must contain a view with id text, or this lookup returns null.
    TextView textView = (TextView) progressDialog.findViewById(R.id.text);
    textView.setText(text);

    progressDialog.show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;

    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      if (blockBack) {
        result = true;
        break;
      }
      // 未屏蔽返回键时交给默认处理
    default:
      result = super.onKeyDown(keyCode, event);
      break;
    }

    return result;
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    bindApplication();
    // Uses the context from initBase, so initBase has to run before the first resume.
    MobclickAgent.onResume(context);
  }
}
