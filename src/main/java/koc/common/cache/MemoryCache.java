/*
 * Process-wide LRU bitmap cache held in static state. put stores an entry, adds its byte size to a
 * running total and evicts least recently used entries until the total fits the limit. getBitmap
 * reads an entry and refreshes how recently it was used.
 */
package koc.common.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    private static Map bitmapCache;
    private static long currentSize;
    /**
     * Byte limit; the 1000000 default is replaced on every put by a fifth of the heap limit.
     */
    private static long maxSize;

    static {
        MemoryCache.currentSize = 0;
        MemoryCache.maxSize = 1000000;
        // access-ordered so that iteration starts at the least recently used entry
        MemoryCache.bitmapCache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true));
    }

    static long sizeOf(Bitmap bitmap) {
        // Bytes per row times rows: a 100x100 ARGB_8888 bitmap has 400-byte rows and gives 40000,
        // and null counts as zero.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static Bitmap getBitmap(String id) {
        Bitmap bitmap = null;
        try {
            // On the access-ordered map, get moves the entry to the most recent end; a missing id
            // yields null.
            bitmap = !MemoryCache.bitmapCache.containsKey(id) ? null : (Bitmap) MemoryCache.bitmapCache.get(id);
        }
        catch(NullPointerException e) {
        }
        return bitmap;
    }

    private static void trimCache() {
        Log.i("KOC.MemoryCache", "cache size=" + MemoryCache.currentSize + " length=" + MemoryCache.bitmapCache.size());
        // Walks from the least recently used entry, removing entries and subtracting their sizes
        // until currentSize is at most maxSize; nothing is removed while the total is within the
        // limit.
        if(MemoryCache.currentSize > MemoryCache.maxSize) {
            Iterator iterator = MemoryCache.bitmapCache.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                MemoryCache.currentSize -= MemoryCache.sizeOf(((Bitmap) entry.getValue()));
                iterator.remove();
                if(MemoryCache.currentSize <= MemoryCache.maxSize) {
                    break;
                }
            }

            Log.i("KOC.MemoryCache", "Clean cache. New size " + MemoryCache.bitmapCache.size());
        }
    }

    public static void setMaxSize(long maxSizeL) {
        MemoryCache.maxSize = maxSizeL;
        Log.i("KOC.MemoryCache", "MemoryCache will use up to " + (((double) MemoryCache.maxSize)) / 1024 / 1024 + "MB");
    }

    public static void put(String id, Bitmap bitmap) {
        try {
            long maxMemory = Runtime.getRuntime().maxMemory();
            // A 64 MB heap limit, for example, gives 13421772 bytes.
            MemoryCache.setMaxSize(maxMemory / 5);
            if(MemoryCache.bitmapCache.containsKey(id)) {
                // Replacing an id first subtracts the old bitmap's size so the total does not
                // count it twice.
                MemoryCache.currentSize -= MemoryCache.sizeOf(((Bitmap) MemoryCache.bitmapCache.get(id)));
            }

            MemoryCache.bitmapCache.put(id, bitmap);
            MemoryCache.currentSize += MemoryCache.sizeOf(bitmap);
            MemoryCache.trimCache();
        }
        catch(Throwable e) {
            e.printStackTrace();
        }
    }
}
