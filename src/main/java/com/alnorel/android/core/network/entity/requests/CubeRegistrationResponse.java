package com.alnorel.android.core.network.entity.requests;

import com.symetec.JsonFieldName;
import com.alnorel.android.core.network.entity.cube.Cube;

/**
 * Read-only holder for the token and cube, since neither field has a setter.
 */
public class CubeRegistrationResponse {

    @JsonFieldName("token")
    private String mToken;
    @JsonFieldName("alnorel")
    private Cube mAlnorel;

    public String getToken() {
        return mToken;
    }

    public Cube getAlnorel() {
        return mAlnorel;
    }

}
