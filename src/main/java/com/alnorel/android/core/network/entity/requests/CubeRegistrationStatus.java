/*
 * Registration status response with a token, a Cube and a raw status string. The status is exposed
 * only as a registered-or-not flag.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.cube.Cube;

public class CubeRegistrationStatus {

    private static final String STATUS_REGISTERED = "registered";
    private static final String STATUS_UNREGISTERED = "unregistered";

    @SerializedName("token")
    private String mToken;
    @SerializedName("alnorel")
    private Cube mAlnorel;
    @SerializedName("status")
    private String mStatus;

    public String getToken() {
        return mToken;
    }

    public Cube getAlnorel() {
        return mAlnorel;
    }

    /**
     * The comparison starts from the constant, so null yields false. Any status other than exactly
     * "registered", including "unregistered", also yields false.
     */
    public boolean isRegistered() {
        return STATUS_REGISTERED.equals(mStatus);
    }

}
