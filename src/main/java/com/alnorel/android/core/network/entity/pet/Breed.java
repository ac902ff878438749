/*
 * Gson-mapped breed entry that pairs a code with its localized display name; each string stays
 * null when the response omits its key.
 */
package com.alnorel.android.core.network.entity.pet;

import com.google.gson.annotations.SerializedName;

public class Breed {

    @SerializedName("code")
    private String mCode;
    @SerializedName("localized")
    private String mLocalizedName;

    public String getCode() {
        return mCode;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }
}
