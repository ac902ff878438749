package com.alnorel.android.model.entity;

import com.symetec.JsonFieldName;

import java.util.List;

/**
 * Error payload fields keyed by JSON name; each stays null when the mapper leaves it unset.
 */
public class ErrorResponse {

    @JsonFieldName("code")
    private Integer mCode;

    @JsonFieldName("errors")
    private List<String> mErrors;

    @JsonFieldName("message")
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
