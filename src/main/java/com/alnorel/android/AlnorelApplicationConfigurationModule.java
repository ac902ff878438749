package com.alnorel.android;

import com.alnorel.android.appconfig.ApplicationConfig;

public class AlnorelApplicationConfigurationModule {

    /**
     * Reads the config from the AlnorelApplication singleton on every call; nothing is cached
     * here.
     */
    static ApplicationConfig provideApplicationConfig() {
        return AlnorelApplication.getInstance().getApplicationConfig();
    }
}
