/*
 * Two member kinds, each holding a non-empty type string that is checked when the enum loads.
 */
package com.alnorel.android.model.types;

import android.text.TextUtils;

public enum CubeMemberType {

    FRIEND("friend"),
    FAMILY("family");

    private String mType;

    CubeMemberType(String type) {
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("Type can't be null or empty");
        }
        mType = type;
    }

    @Override
    public String toString() {
        // Gives, for example, "CubeMemberType: friend" rather than the constant name, so valueOf
        // cannot parse this output.
        return "CubeMemberType: " + mType;
    }
}
