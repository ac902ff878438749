/*
 * Two setup modes, full setup and a Wi-Fi change, each with a readable label.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import androidx.annotation.NonNull;

public enum SetupMode {

    SETUP("Setup"),
    CHANGE_WIFI("Change Wi-Fi");

    @NonNull
    private final String label;

    SetupMode(@NonNull String label) {
        this.label = label;
    }
}
