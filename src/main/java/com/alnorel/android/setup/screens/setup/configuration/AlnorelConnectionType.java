/*
 * Connection kinds used by setup, each carrying a short readable label.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import androidx.annotation.NonNull;

public enum AlnorelConnectionType {

    WIFI("Wi-Fi"),
    BT("BT"),
    QR("QR");

    @NonNull
    private final String label;

    AlnorelConnectionType(@NonNull String label) {
        this.label = label;
    }
}
