/*
 * Gson-bound holder for the "outgoing_status" JSON string, null until set.
 */
package com.alnorel.android.model;

import com.google.gson.annotations.SerializedName;

public class RelationshipStatus {
    @SerializedName(value = "outgoing_status")
    public String outgoingStatus;

    public RelationshipStatus() { }
}
