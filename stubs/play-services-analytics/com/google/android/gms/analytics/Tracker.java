// Stand-in for Google Analytics v4 (Tracker, com.google.android.gms:play-services-analytics), written
// for this project; it is not the real library. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : "0");
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** Sets a parameter sent with every later hit. */
    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
    }
}
