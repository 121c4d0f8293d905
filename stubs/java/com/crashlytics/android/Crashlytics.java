// Stand-in for Crashlytics (not served): on start it logs uncaught exceptions, then passes them on.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    protected void onStart(Context context) {
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // Only logged here; Crashlytics also reports the crash.
                Log.e("Crashlytics", "crash on " + thread.getName(), e);
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            }
        });
    }
}
