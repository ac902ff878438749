/*
 * Extends the error reply with a nested ErrorResponse read from the JSON key data, which stays
 * null when that key is absent.
 */
package com.alnorel.android.model.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LoginErrorResponse extends ErrorResponse {

    @SuppressWarnings("NullableProblems")
    @SerializedName("data")
    @Nullable
    private ErrorResponse dataErrors;

    @Nullable
    public ErrorResponse getDataErrors() {
        return dataErrors;
    }

}
