/*
 * Static helpers: toasts from any thread, network state, dp-to-px conversion, screen size, the
 * app's version, MD5 hashing of text, and external storage paths. Several methods are other names
 * that only forward to another helper.
 */
package koc.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.security.MessageDigest;

public class CommonUtils {

    /**
     * May be called from any thread; off the main thread the toast is posted to it.
     */
    public static void showToast(final Context context, final String message) {
        // A thread without a looper gets null here, which is not the main looper, so it posts.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }

        // The toast is shown later, when the main thread runs the posted task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessage(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    public static boolean isNetworkAvailable(Context context) {
        // True for type 1 or 2, mobile or Wi-Fi.
        return CommonUtils.getNetworkType(context) > 0;
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    /**
     * 0: no connection, 1: mobile, 2: Wi-Fi.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not connected both give 0.
        if(info == null || !info.isConnected()) {
            return 0;
        }

        // Any connected type other than Wi-Fi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    public static int dip2px(Context context, float dpValue) {
        // 18dp at density 3 gives 54px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dpValue) {
        return CommonUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch(Exception e) {
            // An empty name when the lookup fails, just as getVersionCode gives 0.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch(Exception e) {
            return 0;
        }
    }

    /**
     * MD5 of the UTF-8 bytes, as 32 lowercase hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder result = new StringBuilder();
            for(byte b : digest) {
                // The mask turns a negative byte such as -1 into 255, printed as ff, so each byte
                // gives exactly two digits.
                result.append(String.format("%02x", b & 0xff));
            }

            return result.toString();
        }
        catch(Exception e) {
            // An empty string when the digest or the encoding fails.
            return "";
        }
    }

    public static boolean isExternalStorageAvailable() {
        // A read-only mount is a different state, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return CommonUtils.isExternalStorageAvailable();
    }

    /**
     * The external storage root with a trailing "/".
     */
    public static String getExternalStoragePath() {
        // The trailing separator lets callers append a file name directly.
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    public static String getSdCardPath() {
        return CommonUtils.getExternalStoragePath();
    }

    public static String getStoragePath() {
        return CommonUtils.getExternalStoragePath();
    }

    public static String getRootPath() {
        return CommonUtils.getExternalStoragePath();
    }
}
