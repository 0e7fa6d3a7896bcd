/*
 * Bitmap helpers for decoding files, byte arrays and URLs with downsampling, plus rotation,
 * thumbnails, saving and byte conversion. The decode methods choose inSampleSize in two steps.
 * When highQuality is set, a size table picks a starting value from the data length. When a target
 * width or height is given, a bounds-only pass reads the image size and raises the sample size
 * while the decoded image would still cover the target. The download methods chain openUrlStream,
 * readStream and decodeBytes.
 */
package koc.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
    /**
     * FileUtils turns the content URI into a file path, which then goes through the fallback and
     * decoding in decodeFilePath.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, boolean flag) {
        return ImageUtils.decodeFilePath(FileUtils.getPath(context, uri), reqWidth, reqHeight, flag);
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates the whole source with filtering; for angles that are not multiples of 90 the new
        // bitmap is larger, so it can hold the rotated corners.
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    public static Bitmap extractThumbnail(Bitmap source, int reqWidth, int reqHeight) {
        // When both sizes are zero or below, the source is returned unchanged. Otherwise a missing
        // size is derived from the aspect ratio, so an 800x600 source with reqWidth 200 gets
        // reqHeight 150, and ThumbnailUtils scales and center-crops to that size.
        if(reqWidth > 0 || reqHeight > 0) {
            if(reqHeight <= 0) {
                reqHeight = ((int) (source.getHeight() * (((float) reqWidth) / ((float) source.getWidth()))));
            }
            else if(reqWidth <= 0) {
                reqWidth = ((int) (source.getWidth() * (((float) reqHeight) / ((float) source.getHeight()))));
            }

            return ThumbnailUtils.extractThumbnail(source, reqWidth, reqHeight);
        }

        return source;
    }

    /**
     * Returns null when the file cannot be read or decoded, since every exception is swallowed;
     * try-with-resources closes the stream for each pass.
     */
    public static Bitmap decodeFile(File file, int reqWidth, int reqHeight, boolean highQuality) {
        int sampleSize = 1;
        Bitmap bitmap = null;
        try {
            // one extra sample step per 400 KB of file size, up to 10
            if(highQuality && file.length() >= 409600L) {
                if(file.length() < 819200L) {
                    sampleSize = 2;
                }
                else if(file.length() < 1228800L) {
                    sampleSize = 3;
                }
                else if(file.length() < 1638400L) {
                    sampleSize = 4;
                }
                else if(file.length() < 2048000L) {
                    sampleSize = 5;
                }
                else if(file.length() < 2457600L) {
                    sampleSize = 6;
                }
                else if(file.length() < 2867200L) {
                    sampleSize = 7;
                }
                else if(file.length() < 3276800L) {
                    sampleSize = 8;
                }
                else if(file.length() < 3686400L) {
                    sampleSize = 9;
                }
                else {
                    sampleSize = 10;
                }
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            if(reqWidth > 0 || reqHeight > 0) {
                // The bounds-only pass decodes no pixels and fills outWidth and outHeight, which
                // the loop below compares against the request.
                options.inJustDecodeBounds = true;
                try(FileInputStream in = new FileInputStream(file)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                // With outWidth 2000, reqWidth 500 and a start of 1, the quotients 2000/2, 2000/3
                // and 2000/4 are all at least 500, so sampleSize ends at 4; 2000/5 is 400 and
                // stops the loop. The loop never lowers a starting value taken from the size
                // table.
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // raise the sample size while the result still covers the requested size
                while((reqWidth > 0 || reqHeight > 0) && (reqWidth <= 0 || outWidth / (sampleSize + 1) >= reqWidth)
                        && (reqHeight <= 0 || outHeight / (sampleSize + 1) >= reqHeight)) {
                    ++sampleSize;
                }

                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                try(FileInputStream in = new FileInputStream(file)) {
                    // Returning here skips the decode without a target size below.
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }

            // Without a target size, the image is decoded with the table's sample size, or with 1
            // when highQuality is false.
            try(FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        catch(Exception e) {
        }

        return bitmap;
    }

    public static Bitmap decodeFilePath(String filePath, int reqWidth, int reqHeight, boolean highQuality) {
        File file = new File(filePath);
        // A missing path is retried once with its first "/mnt/" removed, so "/mnt/sdcard/x.jpg"
        // becomes "/sdcard/x.jpg".
        if(!file.exists()) {
            file = new File(filePath.replaceFirst("/mnt/", "/"));
        }
        return ImageUtils.decodeFile(file, reqWidth, reqHeight, highQuality);
    }

    public static Bitmap decodeByteArray(byte[] data, int reqWidth, int reqHeight, boolean highQuality) {
        Bitmap bmp = null;
        // Null or empty data returns null without decoding.
        if(data != null && data.length > 0) {
            int sampleSize;
            // one extra sample step per 400 KB of data, up to 10
            if(highQuality) {
                // These are the same thresholds as in decodeFile: 1000000 bytes falls below
                // 1228800 and starts at 3.
                if(data.length < 409600) {
                    sampleSize = 1;
                }
                else if(data.length < 819200) {
                    sampleSize = 2;
                }
                else if(data.length < 1228800) {
                    sampleSize = 3;
                }
                else if(data.length < 1638400) {
                    sampleSize = 4;
                }
                else if(data.length < 2048000) {
                    sampleSize = 5;
                }
                else if(data.length < 2457600) {
                    sampleSize = 6;
                }
                else if(data.length < 2867200) {
                    sampleSize = 7;
                }
                else if(data.length < 3276800) {
                    sampleSize = 8;
                }
                else if(data.length < 3686400) {
                    sampleSize = 9;
                }
                else {
                    sampleSize = 10;
                }
            }
            else {
                sampleSize = 1;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            if(reqWidth > 0 || reqHeight > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // raise the sample size while the result still covers the requested size
                while((reqWidth > 0 || reqHeight > 0) && (reqWidth <= 0 || outWidth / (sampleSize + 1) >= reqWidth)
                        && (reqHeight <= 0 || outHeight / (sampleSize + 1) >= reqHeight)) {
                    ++sampleSize;
                }

                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }

            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        return bmp;
    }

    public static Bitmap decodeBytes(byte[] data, boolean highQuality) {
        // Passing -1 for both sizes means there is no target, so only the size table applies.
        return ImageUtils.decodeByteArray(data, -1, -1, highQuality);
    }

    public static InputStream openUrlStream(String url) throws IOException {
        InputStream is = null;
        // The URL goes through ServerUrl.resolve first; only a connect timeout is set, so reads
        // here have no timeout.
        HttpURLConnection connection = ((HttpURLConnection) new URL(ServerUrl.resolve(url)).openConnection());
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(5000);
        // Any status other than 200 returns null, which readStream and decodeByteArray pass on as
        // null.
        if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            is = connection.getInputStream();
        }

        return is;
    }

    public static String saveBitmap(Bitmap bitmap, String fileDir, String fileName, Bitmap.CompressFormat format, int quality) {
        String path = null;
        // Returns null when the directory cannot be created or writing throws an IOException.
        if(FileUtils.createDirectory(fileDir)) {
            try {
                FileOutputStream fos = new FileOutputStream(new File(fileDir, fileName));
                bitmap.compress(format, quality, fos);
                fos.flush();
                fos.close();
                path = fileDir + fileName;
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static byte[] readStream(InputStream is) throws IOException {
        byte[] result = null;
        // Copies in 4096-byte chunks until read returns -1, then closes both streams; null input
        // returns null.
        if(is != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while(true) {
                int len = is.read(buffer);
                if(len == -1) {
                    break;
                }

                outputStream.write(buffer, 0, len);
            }

            outputStream.close();
            is.close();
            result = outputStream.toByteArray();
        }

        return result;
    }

    public static Bitmap downloadBitmap(String url) throws IOException {
        // Passing highQuality as true makes large downloads start from the size table's sample
        // size, for example 2 for 500000 bytes.
        return ImageUtils.decodeBytes(ImageUtils.downloadBytes(url), true);
    }

    public static byte[] downloadBytes(String url) throws IOException {
        return ImageUtils.readStream(ImageUtils.openUrlStream(url));
    }
}
