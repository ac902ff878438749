/*
 * Lists the status names that Gson reads from JSON. Each constant keeps its wire string so getType
 * can return it; for example, PAST_DUE gives "past_due".
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

public enum CareStatusName {
    @SerializedName("trialing")  TRIALING("trialing"),
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("past_due") PAST_DUE("past_due"),
    @SerializedName("unpaid")  UNPAID("unpaid"),
    @SerializedName("canceled")  CANCELED("canceled"),
    @SerializedName("canceling") CANCELING("canceling"),
    @SerializedName("pending") PENDING("pending");


    private String value;

    CareStatusName(String status) {
        this.value = status;
    }

    public final String getType(){
        return this.value;
    }
}
