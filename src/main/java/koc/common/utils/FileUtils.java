package koc.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * True when the folder exists afterwards, made with its parents if needed.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The file path behind a file:// or content:// uri; null when a content uri has no file.
     */
    public static String getPath(Context context, Uri uri) {
        if(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }

                cursor.close();
            }

            return path;
        }

        return uri.getPath();
    }

    /**
     * Copies a local path or a content:// uri to dest, making dest's folders; false on any error.
     */
    public static boolean copyFile(ContentResolver resolver, String source, String dest) {
        try {
            InputStream in = source.startsWith(ContentResolver.SCHEME_CONTENT + ":") ? resolver.openInputStream(Uri.parse(source)) : new FileInputStream(source);
            File destFile = new File(dest);
            FileUtils.createDirectory(destFile.getParent());
            OutputStream out = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            int len;
            while((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            out.close();
            in.close();
            return true;
        }
        catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyImageFile(ContentResolver resolver, String source, String dest) {
        return FileUtils.copyFile(resolver, source, dest);
    }

    public static boolean saveImage(ContentResolver resolver, String source, String dest) {
        return FileUtils.copyFile(resolver, source, dest);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        FileUtils.deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if(children != null) {
            for(File child : children) {
                FileUtils.deleteFile(child);
            }
        }

        file.delete();
    }
}
