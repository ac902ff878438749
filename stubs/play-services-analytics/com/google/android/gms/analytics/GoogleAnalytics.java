// Stand-in for Google Analytics v4 (GoogleAnalytics, com.google.android.gms:play-services-analytics), written
// for this project; it is not the real library. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger() {
        @Override
        public void setLogLevel(int level) {
        }
    };

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    @Deprecated
    public Logger getLogger() {
        return logger;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    public void setDryRun(boolean dryRun) {
    }
}
