/*
 * Reads the public_minutes setting of the sharing section; an absent key leaves 0.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class Sharing {

    @SerializedName("public_minutes")
    private int mPublicMinutes;

    public int getPublicMinutes() {
        return mPublicMinutes;
    }

}
