/*
 * Request body that carries one flag, which Gson serializes under the "auto_reordering_enabled"
 * key; the value is fixed when the object is constructed.
 */
package com.alnorel.android.core.network.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateAutoReorderingRequest {

    @SerializedName("auto_reordering_enabled")
    private boolean mEnabled;

    public UpdateAutoReorderingRequest(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

}
