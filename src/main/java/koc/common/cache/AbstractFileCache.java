/*
 * Base for disk caches: the constructor asks the subclass for its directory, creates it and logs
 * the result, and getCacheFile wraps the subclass's path for a name in a File.
 */
package koc.common.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;

import koc.common.utils.FileUtils;

public abstract class AbstractFileCache {
    private String directory;

    public AbstractFileCache(Context context) {
        // This runs before any subclass constructor body, so getDirectory implementations must not
        // depend on subclass instance fields.
        this.directory = this.getDirectory();
        Log.i("KOC.AbstractFileCache", "FileHelper.createDirectory:" + this.directory + ", ret = " + FileUtils.createDirectory(this.directory));
    }

    public File getCacheFile(String name) {
        return new File(this.getFilePath(name));
    }

    public abstract String getDirectory();

    public abstract String getFilePath(String name);
}
