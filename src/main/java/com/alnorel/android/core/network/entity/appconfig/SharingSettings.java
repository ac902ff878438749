/*
 * Holds one public-sharing duration in minutes, read from "public_minutes".
 * provideDefaultSharingSettings sets it to 30.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SharingSettings {

    private static final int DEFAULT_PUBLIC_MINUTES = 30;

    @SerializedName("public_minutes")
    private int mPublicMinutes;

    /**
     * Accepts 0 but throws on negative values. The no-argument constructor that Gson uses skips
     * this check and starts at 0.
     */
    public SharingSettings(@IntRange(from = 0) int publicMinutes) {
        if (publicMinutes < 0) {
            throw new IllegalArgumentException("publicMinutes can't be less than 0: " + publicMinutes);
        }
        mPublicMinutes = publicMinutes;
    }

    @NonNull
    public static SharingSettings provideDefaultSharingSettings() {
        return new SharingSettings(DEFAULT_PUBLIC_MINUTES);
    }

    public SharingSettings() {
    }

    public int getPublicMinutes() {
        return mPublicMinutes;
    }
}
