package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import com.alnorel.android.screens.setup.common.NotConnectedToAlnorelException;

/*package*/ class ConnectionTutorialPageErrorHandler {

    private final Context context;

    /*package*/ ConnectionTutorialPageErrorHandler(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    /*package*/ static String getErrorMessage(Throwable error) {
        // The result is null for a null error and for NotConnectedToAlnorelException. Otherwise it
        // is getMessage(), which may also be null, so callers must accept null.
        String errorMessage = null;
        if (error != null) {
            if (error instanceof NotConnectedToAlnorelException) {
                // no message for this error
            } else {
                errorMessage = error.getMessage();
            }
        }
        return errorMessage;
    }
}
