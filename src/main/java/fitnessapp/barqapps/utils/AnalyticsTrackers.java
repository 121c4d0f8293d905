/*
 * Keeps one app-wide instance, set by initialize, that lazily builds a Google Analytics tracker
 * for each Target. initialize must run before getInstance, and initialize, getInstance and get are
 * all synchronized.
 */
package fitnessapp.barqapps.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * One Google Analytics tracker per target, created on first use.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers sInstance;
    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        // Each call replaces the instance and drops the trackers the old one had created.
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {
            // Every tracker is built from the package name, so each Target gets a tracker made the
            // same way, and it is reused after the first call.
            mTrackers.put(target, GoogleAnalytics.getInstance(mContext).newTracker(mContext.getPackageName()));
        }
        return mTrackers.get(target);
    }
}
