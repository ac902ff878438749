/*
 * Request body whose only content is the "seen" flag, which Gson serializes from the constructor
 * argument.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;

public class MarkAsSeenRequest {

    @SerializedName(value = "seen")
    private boolean mSeen;

    public MarkAsSeenRequest(boolean seen) {
        mSeen = seen;
    }

}
