/*
 * Loads the ApplicationConfig stored as JSON under the default SharedPreferences key
 * KEY_APP_CONFIG. loadConfig reads the string on each call and passes it to parseConfig, which
 * decodes it with a new Gson instance.
 */
package com.alnorel.android.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnorel.android.common.old.Functions;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;

public class AlnorelApplicationConfigurationModule {

    ApplicationConfig loadConfig(Context context) {
        String configString = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("KEY_APP_CONFIG", null);
        return Functions.map(configString, AlnorelApplicationConfigurationModule::parseConfig);
    }

    private static ApplicationConfig parseConfig(String config) {
        // getString returns null when nothing is stored under the key, and this branch turns that
        // null into createDefault() instead of passing it to Gson.
        return config == null ? ApplicationConfig.createDefault() :
                new Gson().fromJson(config, ApplicationConfig.class);
    }
}
