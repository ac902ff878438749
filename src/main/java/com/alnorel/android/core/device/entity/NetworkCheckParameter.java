/*
 * Name/value pair for a network check. The two-argument constructor throws
 * IllegalArgumentException when either value is null or empty; the no-argument one leaves both
 * null.
 */
package com.alnorel.android.core.device.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class NetworkCheckParameter {
    public String name;
    public String value;

    public NetworkCheckParameter() {
    }

    public NetworkCheckParameter(@NonNull String name, @NonNull String value) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }
        this.name = name;
        this.value = value;
    }
}
