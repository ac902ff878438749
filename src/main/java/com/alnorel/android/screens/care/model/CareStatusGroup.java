/*
 * Maps the JSON strings "active" and "inactive" to constants through Gson; each constant also
 * stores that string in value.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

public enum CareStatusGroup {
    @SerializedName("active")  ACTIVE("active"),
    @SerializedName("inactive")  INACTIVE("inactive");

    private String value;

    CareStatusGroup(String status) {
        this.value = status;
    }
}
