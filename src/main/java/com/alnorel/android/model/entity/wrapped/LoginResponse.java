/*
 * Gson target for a response that carries only the JSON token string.
 */
package com.alnorel.android.model.entity.wrapped;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("token")
    public String token;
}
