// Stand-in for Google Analytics (play-services-analytics-impl is not served): hits are kept and logged locally.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    final List<Map<String, String>> pending = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        return instance == null ? (instance = new GoogleAnalytics()) : instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this);
    }

    /**
     * This stub only logs and drops queued hits, whereas the library sends them.
     */
    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : pending) {
            Log.i("GoogleAnalytics", hit.toString());
        }
        pending.clear();
    }
}
