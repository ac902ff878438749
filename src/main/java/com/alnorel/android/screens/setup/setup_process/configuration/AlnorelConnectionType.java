/*
 * Lists the supported connection types, each with the display name that
 * SetupInfo.getAnalyticsLabel uses as the label in SETUP mode.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import androidx.annotation.NonNull;

/**
 * Список поддерживаемых типов подключения Петкуба
 */
public enum AlnorelConnectionType {

    WIFI("Wi-Fi"),
    BT("BT"),
    ;

    private final String name;

    AlnorelConnectionType(@NonNull final String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
