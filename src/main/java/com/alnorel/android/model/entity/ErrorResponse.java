/*
 * Holds an error reply parsed by Gson from the JSON keys code, errors and message; any key absent
 * from the JSON leaves its field null.
 */
package com.alnorel.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("code")
    private Integer mCode;

    @SerializedName("errors")
    private List<String> mErrors;

    @SerializedName("message")
    private String errorMessage;

    public Integer getCode() {
        return mCode;
    }

    public List<String> getErrors() {
        return mErrors;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
