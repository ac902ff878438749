package com.alnorel.android.core.network.entity.pet;

import com.hl.symetec.JsonField;

/**
 * Breed as sent in JSON, with a code and a localized name.
 */
public class Breed {

    @JsonField("code")
    private String mCode;
    @JsonField("localized")
    private String mLocalizedName;

    public String getCode() {
        return mCode;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }
}
