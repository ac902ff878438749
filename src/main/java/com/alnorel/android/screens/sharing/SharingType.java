/*
 * Names the four sharing kinds. Each constant holds a non-empty string, checked at construction,
 * that toString returns unchanged, e.g. FAMILY gives "FAMILY".
 */
package com.alnorel.android.screens.sharing;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public enum SharingType {
    COMMON("COMMON"),
    FAMILY("FAMILY"),
    FRIENDS("FRIENDS"),
    PUBLIC("PUBLIC");

    private final String value;

    SharingType(@NonNull String type) {
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("Type can't be empty or null");
        }

        this.value = type;
    }

    @Override
    public String toString() {
        return value;
    }
}
