package koc.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import koc.common.utils.ImageUtils;

/**
 * Loads an http URL or a local file path into an ImageView off the UI thread. Downloads are kept
 * under FileCache.getFilePath(url) with the URL as the caller wrote it, decoded bitmaps in
 * MemoryCache.
 */
public class ImageLoader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // the URL each view waits for; a recycled view drops results for its older URL
    private static final Map<ImageView, String> pendingUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private FileCache fileCache;

    public ImageLoader(Context context) {
        this.fileCache = new FileCache(context);
    }

    public void displayImage(boolean memCache, String url, ImageView imageView, int imageResourceId, ProgressBar progress, boolean scrolling, int maxWidth, int maxHeight, boolean highQuality, int scaleWidth) {
        this.loadImage(memCache, url, imageView, imageResourceId, progress, scrolling, maxWidth, maxHeight, highQuality, scaleWidth);
    }

    /**
     * memCache: read and fill the memory cache. scrolling: show only a memory hit and start no
     * work (callers bind again when the list is idle). maxWidth/maxHeight: decode bounds, -1 for
     * none. scaleWidth: -1, or a width at which the view takes the image's aspect.
     */
    public void loadImage(final boolean memCache, final String url, final ImageView imageView, int imageResourceId, final ProgressBar progress, boolean scrolling, final int maxWidth, final int maxHeight, final boolean highQuality, final int scaleWidth) {
        ImageLoader.pendingUrls.put(imageView, url);
        final String key = url + "|" + maxWidth + "x" + maxHeight;
        Bitmap bitmap = memCache ? MemoryCache.getBitmap(key) : null;
        if(bitmap != null) {
            ImageLoader.show(imageView, bitmap, scaleWidth);
            ImageLoader.setVisibility(progress, View.GONE);
            return;
        }

        if(scrolling) {
            return;
        }

        if(url == null || url.length() == 0) {
            ImageLoader.setVisibility(progress, View.GONE);
            return;
        }

        ImageLoader.setVisibility(progress, View.VISIBLE);
        ImageLoader.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = ImageLoader.this.getBitmap(url, maxWidth, maxHeight, highQuality);
                if(memCache && result != null) {
                    MemoryCache.put(key, result);
                }

                ImageLoader.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!url.equals(ImageLoader.pendingUrls.get(imageView))) {
                            return;
                        }

                        if(result != null) {
                            ImageLoader.show(imageView, result, scaleWidth);
                        }

                        ImageLoader.setVisibility(progress, View.GONE);
                    }
                });
            }
        });
    }

    private Bitmap getBitmap(String url, int maxWidth, int maxHeight, boolean highQuality) {
        if(!url.startsWith("http")) {
            return ImageUtils.decodeFilePath(url, maxWidth, maxHeight, highQuality);
        }

        File file = this.fileCache.getCacheFile(url);
        if(file.exists()) {
            return ImageUtils.decodeFile(file, maxWidth, maxHeight, highQuality);
        }

        byte[] data;
        try {
            data = ImageUtils.downloadBytes(url);
            if(data == null) {
                return null;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // written beside the cache file and renamed, so no half-written file is ever cached
            File temp = new File(file.getPath() + ".tmp");
            FileOutputStream fos = new FileOutputStream(temp);
            fos.write(data);
            fos.close();
            temp.renameTo(file);
        }
        catch(Exception e) {
            // without a writable cache the image is still shown, from memory
            return ImageUtils.decodeByteArray(data, maxWidth, maxHeight, highQuality);
        }

        return ImageUtils.decodeFile(file, maxWidth, maxHeight, highQuality);
    }

    private static void show(ImageView imageView, Bitmap bitmap, int scaleWidth) {
        if(scaleWidth > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = bitmap.getHeight() * scaleWidth / bitmap.getWidth();
            imageView.setLayoutParams(params);
        }

        imageView.setImageBitmap(bitmap);
    }

    private static void setVisibility(ProgressBar progress, int visibility) {
        if(progress != null) {
            progress.setVisibility(visibility);
        }
    }
}
