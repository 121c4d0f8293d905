package fitnessapp.barqapps.utils;

import android.content.Context;

import java.io.File;

public class Utils {

    /**
     * Where the video cache keeps its files.
     */
    public static File getVideoCacheDir(Context context) {
        // External storage may be unavailable, in which case getExternalCacheDir() is null; the
        // internal cache is used instead.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
    }
}
