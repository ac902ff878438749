/*
 * Holds the application context that the deep link factories read their string resources from.
 */
package com.alnorel.android.config;

import android.content.Context;

public class ConfigModule {

    final Context appContext;

    public ConfigModule(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        this.appContext = context.getApplicationContext();
    }
}
