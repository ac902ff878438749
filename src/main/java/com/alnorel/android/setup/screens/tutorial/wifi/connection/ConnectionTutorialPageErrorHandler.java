package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.setup.common.NotConnectedToAlnorelException;

public class ConnectionTutorialPageErrorHandler {

    private final Context context;

    ConnectionTutorialPageErrorHandler(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    /**
     * Returns null when there is nothing to show: no throwable, or NotConnectedToAlnorelException,
     * which the page reports with its own message. Otherwise returns the throwable's message,
     * which may itself be null.
     */
    @Nullable
    String getErrorMessage(@Nullable Throwable throwable) {
        if (throwable == null) {
            return null;
        } else if (throwable instanceof NotConnectedToAlnorelException) {
            return null;
        }
        return throwable.getMessage();
    }
}
