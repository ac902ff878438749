/*
 * Body that always serializes as {"seen": true}, because the field has no setter.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class MarkAsSeenRequest {

    @SerializedName("seen")
    private boolean seen = true;

    public MarkAsSeenRequest() {
    }
}
