/*
 * Holds app-wide mutable state in the Application object that activities reach through
 * getApplicationContext: user fields, change flags, pick-mode values, lists and a thread pool, all
 * public and unsynchronized. At startup onCreate moves the old data folder to the new one,
 * restores the database from backup if it is missing, upgrades it, loads the user record and fills
 * Settings2 with device details. The user getters read a UserInfo that refreshUserInfo replaces
 * from ClosetDao.
 */
package koc.closet.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import koc.closet.model.UserInfo;
import koc.common.utils.CommonUtils;
import koc.common.utils.DateUtils;

import org.json.JSONObject;

public class StateData extends Application {
  public String userName = "";
  public String userId = "";
  public String userPhone = "";
  public int userLevel = -1;
  public String userAvatar = "";
  public String userNickname = "";

  public int screenWidth = 0;
  public int screenHeight = 0;

  public int pendingCount = 0;
  public int retryCount = 0;

  public boolean adsEnabled = true;
  public boolean syncEnabled = true;
  public boolean updateEnabled = true;
  public boolean shareEnabled = true;
  public boolean pushEnabled = true;
  public boolean cameraEnabled = true;

  public boolean needSync = false;
  public boolean hasUpdate = false;
  public boolean isUpdating = false;
  public boolean syncing = false;
  public boolean showHandle = false;
  public boolean hasNewContent = false;

  // 数据变更后需要重新加载的标记
  public boolean closetChanged = false;
  public boolean clothesChanged = false;
  public boolean matchChanged = false;
  public boolean needLooks = false;

  // 选择衣物时的传递
  public boolean pickMode = false;
  public boolean locateByGuid = false;
  public boolean openOnBind = false;
  public String pickedGuid = "";
  public String pickedPicPath = "";

  public int maxCollocationId = 0;
  public int maxBuyId = 0;

  public String lastError = "";
  public String lastMessage = "";

  /**
   * At most five jobs run at once; further submissions queue.
   */
  public ExecutorService executor = Executors.newFixedThreadPool(5);
  /**
   * Set only in onCreate after the storage check, so it stays null without external storage.
   */
  Context appContext = null;
  public List cartList = new ArrayList<>();

  public List favoriteList = new ArrayList<>();
  public List historyList = new ArrayList<>();
  public List clothesList = new ArrayList<>();
  public List matchList = new ArrayList<>();

  public JSONObject config = null;

  public int tabIndex = 0;
  public int pageIndex = 0;
  public int selectedIndex = 0;

  /**
   * Bound to the thread that constructs the Application, the main thread.
   */
  Handler uiHandler = new Handler();
  Runnable refreshTask = new ConfigBroadcaster(this);
  Runnable loadTask = new CacheCleaner(this);
  /**
   * Non-null from the start, so the getters work before refreshUserInfo runs.
   */
  private UserInfo userInfo = new UserInfo();

  public static String getDeviceIdentity(Context context) {
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    // A stored id is returned as is, so the same identity is used on every launch.
    String id = prefs.getString("94styleIdentity", null);

    if (id == null || id.equalsIgnoreCase("")) {
      TelephonyManager tm = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);

      // Any exception here, such as a missing service or permission, leaves an empty id, which is
      // then replaced by a random UUID.
      try {
        if (tm.getDeviceId() != null)
          id = tm.getDeviceId();
        else
          id = Settings.Secure.getString(context.getContentResolver(),
              Settings.Secure.ANDROID_ID);
      } catch (Exception e) {
        id = "";
      }

      // 全为同一数字的标识视为无效
      Pattern pattern = Pattern.compile("^(\\d)\\1+$");
      // E.g. "000000000000000" or "11" match, as one digit repeated; a single digit or mixed
      // digits do not.
      Matcher matcher = pattern.matcher(id);

      if (id.equalsIgnoreCase("") || matcher.find()) {
        id = UUID.randomUUID().toString();
      }

      // commit writes synchronously, so the id is stored before it is returned.
      prefs.edit().putString("94styleIdentity", id).commit();
    }

    return id;
  }

  public void refreshUserInfo() {
    userInfo = ClosetDao.getUser(appContext);
  }

  public boolean isLoggedIn() {
    return userInfo.id > 0;
  }

  public int getUserId() {
    return userInfo.id;
  }

  public String getNickname() {
    return userInfo.nickName;
  }

  public boolean isAuthExpired() {
    // True when any of the three linked accounts has status 1, that is, linked but past its
    // expiry.
    return getSinaStatus() == 1 || getQqStatus() == 1
        || getThirdPartyStatus() == 1;
  }

  public String getSinaAccount() {
    return userInfo.authSinaName;
  }

  public int getSinaStatus() {
    // Returns 2 when not linked, 1 when the stored expiry is before now, and 0 otherwise; the
    // other two status methods apply the same rule to their own fields.
    if (userInfo.authSina == false)
    {
      return 2;
    }
    else if (DateUtils.parseDefaultDate(userInfo.authSinaExpires).before(new Date()))
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  public String getQqAccount() {
    return userInfo.authQqName;
  }

  public int getQqStatus() {
    if (userInfo.authQq == false)
    {
      return 2;
    }
    else if (DateUtils.parseDefaultDate(userInfo.authQqExpires).before(new Date()))
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  public int getThirdPartyStatus() {
    if (userInfo.authTaobao == false)
    {
      return 2;
    }
    else if (DateUtils.parseDefaultDate(userInfo.authTaobaoExpires).before(new Date()))
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  public int getAutoSync() {
    return userInfo.autoSync;
  }

  public String getCurrentTime() {
    return DateUtils.formatDate(new Date());
  }

  public void reloadInBackground() {
    executor.submit(new ConfigLoader(this));
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Without external storage none of the setup below runs: appContext stays null, the screen
    // sizes stay 0 and Settings2 stays unset.
    if (!CommonUtils.isExternalStorageAvailable())
      return;

    String path = Environment.getExternalStorageDirectory().getPath()
        + File.separator + "koc.closet";
    String path2 = Environment.getExternalStorageDirectory().getPath()
        + File.separator + "yichuguanjia";

    // 旧数据目录迁移到新目录
    File sourceDirectory = new File(path);
    if (sourceDirectory.exists()) {
      File destinationDirectory = new File(path2);

      // The result of renameTo is not checked, so if the move fails the old folder stays where it
      // is.
      sourceDirectory.renameTo(destinationDirectory);
    }

    appContext = getBaseContext();

    if (!ClosetDao.isDatabaseExists(appContext)) {
      // Restore runs before upgradeDatabase, so a restored copy is the one upgraded; with no
      // backup (0), startup continues.
      int result = FileStorage.restoreDatabase(appContext);

      switch (result) {
      case 1: {
        break;
      }
      case 2: {
        // Codes 2 and 3 end the process, so startup stops when a backup exists but could not be
        // restored.
        System.exit(0);
        break;
      }
      case 3: {
        System.exit(0);
        break;
      }
      }
    }

    ClosetDao.upgradeDatabase(appContext);
    refreshUserInfo();
    // Must follow refreshUserInfo, since getUserId reads the freshly loaded record.
    ClosetDao.refreshClassCounts(appContext, getUserId());

    BackgroundTask backTask = new BackgroundTask(this);
    backTask.execute();

    screenWidth = CommonUtils.getScreenWidth(appContext);
    screenHeight = CommonUtils.getScreenHeight(appContext);

    executor.submit(loadTask);

    Settings2.deviceIdentity = getDeviceIdentity(appContext);
    Settings2.clientType = 1;
    // Joins brand and model with an underscore, e.g. brand "Acme" and model "X1" give "Acme_X1".
    Settings2.deviceModel = new StringBuilder(String.valueOf(Build.BRAND))
        .append("_").append(Build.MODEL).toString();
    Settings2.screenWidth = CommonUtils.getScreenWidth(appContext);
    Settings2.screenHeight = CommonUtils.getScreenHeight(appContext);
    Settings2.osVersion = Build.VERSION.RELEASE;
    Settings2.versionName = CommonUtils.getVersionName(appContext);
    Settings2.versionCode = CommonUtils.getVersionCode(appContext);
  }
}
