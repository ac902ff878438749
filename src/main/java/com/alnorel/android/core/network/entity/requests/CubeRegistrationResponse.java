/*
 * Response read by Gson that holds a token and a Cube. Each getter returns null when the payload
 * omits that field.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.cube.Cube;

public class CubeRegistrationResponse {

    @SerializedName("token")
    private String mToken;
    @SerializedName("alnorel")
    private Cube mAlnorel;

    public String getToken() {
        return mToken;
    }

    public Cube getAlnorel() {
        return mAlnorel;
    }

}
