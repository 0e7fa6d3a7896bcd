/*
 * Builds paths under the yichuguanjia folder on external storage and saves, deletes, backs up and
 * restores files there. getFilesDir is the root: the match, show and pic folders come from
 * swapping its /files part, so they follow whatever form it returns. Bitmaps go through
 * ImageUtils.saveBitmap into these folders, while the database is copied between its private
 * location and the external folder by a channel transfer.
 */
package koc.closet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;
import koc.common.utils.ImageUtils;
import koc.common.utils.OutputMediaUtils;

public class FileStorage {

  public static String getFilesDir() {
    // With storage available the path ends in a slash, e.g. "/sdcard/" gives
    // "/sdcard/yichuguanjia/files/"; otherwise it has no trailing slash.
    if (CommonUtils.isExternalStorageAvailable())
      return CommonUtils.getExternalStoragePath() + "yichuguanjia/files/";
    else
      return CommonUtils.getExternalStoragePath() + "yichuguanjia" + "/files";
  }

  public static String saveBitmap(Bitmap bitmap, String fileName) {
    // Writes to the match folder as JPEG at quality 90; saveBitmapWithFormat is the helper that
    // writes to the files folder.
    return ImageUtils.saveBitmap(
        bitmap,
        getMatchDir(),
        fileName,
        Bitmap.CompressFormat.JPEG,
        90);
  }

  public static String saveBitmapWithFormat(Bitmap bitmap, String fileName,
      Bitmap.CompressFormat format, int quality) {
    return ImageUtils.saveBitmap(bitmap, getFilesDir(), fileName, format,
        quality);
  }

  public static String saveBitmapToPicDir(Bitmap bitmap, String dirName,
      String fileName) {
    return ImageUtils.saveBitmap(
        bitmap,
        getPicDir(dirName),
        fileName,
        Bitmap.CompressFormat.JPEG,
        90);
  }

  public static String getPicDir(String dirName) {
    // Replaces every "/files" in the path, e.g. "/sdcard/yichuguanjia/files/" with dirName "a"
    // gives "/sdcard/yichuguanjia/pic/a/".
    return getFilesDir().replace("/files", "/pic/" + dirName);
  }

  public static void backupDatabase(Context context) {
    String DATABASE_NAME = "db_koc_closet";

    // If this file does not exist, opening it throws, the outer catch swallows it, and the backup
    // file is never opened.
    File source = context.getDatabasePath(DATABASE_NAME);
    File destinationDirectory = new File(CommonUtils.getExternalStoragePath() + "yichuguanjia");

    if (!destinationDirectory.exists())
      destinationDirectory.mkdirs();

    File destination = new File(destinationDirectory, DATABASE_NAME);

    try (FileInputStream stream1 = new FileInputStream(source);
        FileOutputStream stream2 = new FileOutputStream(destination)) {
      FileChannel channel1 = null;
      FileChannel channel2 = null;

      try {
        channel1 = stream1.getChannel();
        channel2 = stream2.getChannel();
        // Copies the whole file in one call; the output stream was opened without append, so an
        // earlier backup is overwritten.
        channel1.transferTo(0, channel1.size(), channel2);
      } catch (Exception e) {
        // 复制失败时不留下不完整的备份
        destination.delete();
      } finally {
        if (channel1 != null)
          channel1.close();

        if (channel2 != null)
          channel2.close();
      }
    } catch (IOException e) {
    }
  }

  // 返回 0：无备份，1：恢复成功，2：复制失败，3：打开文件失败
  public static int restoreDatabase(Context context) {
    String DATABASE_NAME = "db_koc_closet";

    int result = 0;

    // Without a backup file nothing is touched and 0 is returned.
    if (FileUtils.fileExists(CommonUtils.getExternalStoragePath() + "yichuguanjia/" + DATABASE_NAME)) {
      File source = new File(CommonUtils.getExternalStoragePath() + "yichuguanjia/", DATABASE_NAME);
      File destinationDirectory = context.getDatabasePath(DATABASE_NAME).getParentFile();

      if (!destinationDirectory.exists())
        destinationDirectory.mkdirs();

      File destination = new File(destinationDirectory, DATABASE_NAME);

      // An exception opening either file, or from closing a channel in finally, reaches the outer
      // catch and sets 3, even after 1 was set.
      try (FileInputStream stream1 = new FileInputStream(source);
          FileOutputStream stream2 = new FileOutputStream(destination)) {
        FileChannel channel1 = null;
        FileChannel channel2 = null;

        try {
          channel1 = stream1.getChannel();
          channel2 = stream2.getChannel();
          channel1.transferTo(0, channel1.size(), channel2);

          result = 1;
        } catch (Exception e) {
          // 不完整的数据库不留到下次启动
          destination.delete();
          result = 2;
        } finally {
          if (channel1 != null)
            channel1.close();

          if (channel2 != null)
            channel2.close();
        }
      } catch (Exception e) {
        result = 3;
      }
    }

    return result;
  }

  public static String getMatchDir() {
    return getFilesDir().replace("/files", "/match");
  }

  public static String saveBitmapToShowDir(Bitmap bitmap, String fileName) {
    return ImageUtils.saveBitmap(
        bitmap,
        getShowDir(),
        fileName,
        Bitmap.CompressFormat.JPEG,
        90);
  }

  public static void deletePic(String fileName) {
    // Turns ".../files/" into ".../pic/", so fileName is taken relative to the pic folder and may
    // include a subfolder such as a dirName from saveBitmapToPicDir.
    FileUtils.deleteFile(getFilesDir().replace("/files/", "/pic/") + fileName);
  }

  public static String getShowDir() {
    return getFilesDir().replace("/files", "/show");
  }

  public static void deleteFile(String fileName) {
    // deleteFile, deleteCacheFile and deleteTempFile each pass the full path unchanged to
    // FileUtils.deleteFile.
    FileUtils.deleteFile(fileName);
  }

  public static Uri getOutputMediaUri() {
    return Uri.fromFile(OutputMediaUtils.getOutputMediaFile(1, "koc.media"));
  }

  public static void deleteCacheFile(String fileName) {
    FileUtils.deleteFile(fileName);
  }

  public static void deleteTempFile(String fileName) {
    FileUtils.deleteFile(fileName);
  }
}
