/*
 * Relation status that Gson reads from the JSON strings pending or active.
 */
package com.alnorel.android.model.entity.user;

import com.google.gson.annotations.SerializedName;

public enum RelationshipStatus {

    @SerializedName(value = "pending")
    PENDING("pending"),

    @SerializedName(value = "active")
    ACTIVE("active");

    private final String value;

    RelationshipStatus(String value) {
        this.value = value;
    }

    /**
     * Returns the lower-case JSON spelling, e.g. "pending", unlike name(), which returns
     * "PENDING".
     */
    public final String getName() {
        return value;
    }
}
