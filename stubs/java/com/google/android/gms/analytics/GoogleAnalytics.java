package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, an analytics service that is not served here: one instance a
 * process, handing out trackers for a tracking id. It sends nothing.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
