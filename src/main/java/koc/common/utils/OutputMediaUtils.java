package koc.common.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OutputMediaUtils {

    /**
     * Type 1 (an image) gives Pictures/&lt;dir&gt;/IMG_&lt;time&gt;.jpg with its folders made; other
     * types, or a folder that can't be made, give null.
     */
    public static File getOutputMediaFile(int type, String dir) {
        File mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        if(type != 1 || !FileUtils.createDirectory(mediaDir.getPath())) {
            return null;
        }

        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(mediaDir, "IMG_" + time + ".jpg");
    }
}
