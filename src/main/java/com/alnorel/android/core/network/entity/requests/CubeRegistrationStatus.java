package com.alnorel.android.core.network.entity.requests;

import com.symetec.JsonFieldName;
import com.alnorel.android.core.network.entity.cube.Cube;

public class CubeRegistrationStatus {

    private static final String STATUS_REGISTERED = "registered";
    private static final String STATUS_UNREGISTERED = "unregistered";

    @JsonFieldName("token")
    private String mToken;
    @JsonFieldName("alnorel")
    private Cube mAlnorel;
    @JsonFieldName("status")
    private String mStatus;

    public String getToken() {
        return mToken;
    }

    public Cube getAlnorel() {
        return mAlnorel;
    }

    /**
     * True only for the exact status "registered". Null or any other value, "unregistered"
     * included, gives false.
     */
    public boolean isRegistered() {
        return STATUS_REGISTERED.equals(mStatus);
    }

}
