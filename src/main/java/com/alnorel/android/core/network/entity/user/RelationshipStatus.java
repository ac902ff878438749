package com.alnorel.android.core.network.entity.user;

import androidx.annotation.NonNull;

import com.hl.symetec.JsonField;

/**
 * Each constant's JSON name and getName value are the same string.
 */
public enum RelationshipStatus {
    @JsonField("pending") PENDING ("pending"),
    @JsonField("active") ACTIVE ("active"),;

    private final String mName;

    RelationshipStatus(@NonNull String name) {
        if (name == null) {
            throw new IllegalArgumentException("name shouldn't be null");
        }
        mName = name;
    }

    /**
     * Returns the lowercase wire value, for example "pending" for PENDING.
     */
    @NonNull
    public String getName() {
        return mName;
    }
}
