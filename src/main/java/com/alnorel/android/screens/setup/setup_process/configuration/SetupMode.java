package com.alnorel.android.screens.setup.setup_process.configuration;

import androidx.annotation.NonNull;

/**
 * getName() is the analytics label for CHANGE_WIFI and FIX. SETUP uses the connection type's name
 * instead.
 */
public enum SetupMode {
    /**
     * Обычный сценарий настройки
     */
    SETUP("Setup"),

    /**
     * Сценарий смены сети Wi-Fi
     */
    CHANGE_WIFI("Change Wi-Fi"),

    /**
     * Сценарий исправления для поддержки 4К
     */
    FIX("4K Fix");

    private final String name;

    SetupMode(@NonNull String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
