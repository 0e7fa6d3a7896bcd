/*
 * Disk cache under the app root path that names each file by the hash of its key.
 */
package koc.common.cache;

import android.content.Context;

import koc.common.utils.CommonUtils;

public class FileCache extends AbstractFileCache {
    public FileCache(Context context) {
        super(context);
    }

    @Override
    public String getDirectory() {
        return CommonUtils.isExternalStorageAvailable() ? CommonUtils.getRootPath() + "koc.cache/files/" : CommonUtils.getRootPath() + "koc.cache/files";
    }

    @Override
    public String getFilePath(String name) {
        // Keys with equal hashCode values map to the same file, and a negative hash gives a name
        // such as "-1234".
        String cacheName = String.valueOf(name.hashCode());
        return this.getDirectory() + cacheName;
    }
}
