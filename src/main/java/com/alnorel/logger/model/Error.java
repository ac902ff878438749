/*
 * Error record serialized as dm, id and msg; the domain is required and the message may be null.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("dm")
    private String mDomain;

    @SerializedName("id")
    private int mId;

    @SerializedName("msg")
    private String mMessage;

    /**
     * id is stored as given, with no range check.
     */
    public Error(int id, @NonNull String domain, @Nullable String message) {
        if (domain == null) {
            throw new IllegalArgumentException("domain can't be null");
        }

        mId = id;
        mDomain = domain;
        mMessage = message;
    }

    @NonNull
    public String getDomain() {
        return mDomain;
    }

    public int getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }
}
