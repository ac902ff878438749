/*
 * Wraps one integer code, serialized by Gson under the key "status".
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

public class HealthStatus {

    @SerializedName(value = "status")
    private int mStatus;

    public HealthStatus(int status) {
        mStatus = status;
    }

}
