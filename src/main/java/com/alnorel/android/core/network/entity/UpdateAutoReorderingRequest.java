package com.alnorel.android.core.network.entity;

import com.hl.symetec.JsonField;

/**
 * Request body; serialized as a single "auto_reordering_enabled" boolean field.
 */
public class UpdateAutoReorderingRequest {

    @JsonField("auto_reordering_enabled")
    private boolean mEnabled;

    public UpdateAutoReorderingRequest(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

}
