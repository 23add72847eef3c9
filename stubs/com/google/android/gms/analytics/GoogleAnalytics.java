package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Play Services' GoogleAnalytics, which is not served here. It hands out
 * trackers that send nothing out of the app.
 */
public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
