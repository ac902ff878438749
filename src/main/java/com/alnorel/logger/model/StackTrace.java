/*
 * Holds a throwable's full stack trace as text, serialized under "trace".
 */
package com.alnorel.logger.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class StackTrace {

    @SerializedName("trace")
    private String mTrace;

    public StackTrace(@NonNull Throwable throwable) {
        if (throwable == null) {
            throw new IllegalArgumentException("Can't create stack trace from null");
        }

        // Captured once here; Log.getStackTraceString returns an empty string when an
        // UnknownHostException is in the cause chain.
        mTrace = Log.getStackTraceString(throwable);
    }

    public String getTrace() {
        return mTrace;
    }
}
