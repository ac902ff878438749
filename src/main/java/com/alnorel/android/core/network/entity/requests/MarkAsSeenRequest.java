package com.alnorel.android.core.network.entity.requests;

import com.hl.symetec.JsonField;

/**
 * Request body that carries only the "seen" flag and has no getter.
 */
public class MarkAsSeenRequest {

    @JsonField(value = "seen")
    private boolean mSeen;

    public MarkAsSeenRequest(boolean seen) {
        mSeen = seen;
    }

}
