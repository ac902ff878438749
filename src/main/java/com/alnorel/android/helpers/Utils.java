package com.alnorel.android.helpers;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves string maps (request headers) in and out of a Bundle, so they can travel in an Intent.
 */
public final class Utils {

    private Utils() {
    }

    public static Bundle mapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
        }
        return map;
    }
}
