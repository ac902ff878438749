/*
 * Gson response body holding the registered Cube under "alnorel" and a token string.
 */
package com.alnorel.android.model.cube.requests;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.cube.Cube;

public class CubeRegistrationResponse {
    @SerializedName("alnorel")
    public Cube alnorel;
    @SerializedName("token")
    public String token;
}
