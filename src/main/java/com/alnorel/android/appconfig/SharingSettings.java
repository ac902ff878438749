/*
 * Holds one integer, public_minutes in JSON. createDefault sets it to 30, while the no-argument
 * constructor leaves it at 0 for Gson.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

public class SharingSettings {
    @SerializedName("public_minutes") private int publicMinutes;

    public SharingSettings() {
    }

    private SharingSettings(final int publicMinutes) {
        this.publicMinutes = publicMinutes;
    }

    public static SharingSettings createDefault() {
        return new SharingSettings(30);
    }
}
