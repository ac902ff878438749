/*
 * Wraps a Facebook access token as the "access_token" JSON body for friend suggestions. The
 * constructor rejects a null or empty token, so an instance always holds some token text.
 */
package com.alnorel.android.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FacebookSuggestionsRequest {

    @SerializedName("access_token")
    private final String accessToken;

    public FacebookSuggestionsRequest(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("AccessToken can't be null or empty");
        }
        this.accessToken = accessToken;
    }
}
