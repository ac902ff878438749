/*
 * Two relation states that Gson reads from the "pending" and "active" JSON strings; getName
 * returns that same lowercase string for each constant.
 */
package com.alnorel.android.core.network.entity.user;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum RelationshipStatus {
    @SerializedName("pending") PENDING ("pending"),
    @SerializedName("active") ACTIVE ("active"),;

    private final String mName;

    RelationshipStatus(@NonNull String name) {
        if (name == null) {
            throw new IllegalArgumentException("name shouldn't be null");
        }
        mName = name;
    }

    @NonNull
    public String getName() {
        return mName;
    }
}
