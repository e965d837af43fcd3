// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics for Android,
// play-services-analytics, not served). Hands out Trackers that keep their hits in memory;
// nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker configured by the given XML resource (its settings are not read here). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
