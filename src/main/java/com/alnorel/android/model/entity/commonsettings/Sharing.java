package com.alnorel.android.model.entity.commonsettings;

import com.symetec.JsonFieldName;

/**
 * Holds the "public_minutes" value, which defaults to 0 when unset.
 */
public class Sharing {

    @JsonFieldName("public_minutes")
    private int mPublicMinutes;

    public int getPublicMinutes() {
        return mPublicMinutes;
    }

}
