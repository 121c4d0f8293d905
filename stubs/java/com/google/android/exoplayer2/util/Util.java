// Stand-in for ExoPlayer 2's Util (see SimpleExoPlayer): the user agent string.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Omits the app version.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2";
    }
}
