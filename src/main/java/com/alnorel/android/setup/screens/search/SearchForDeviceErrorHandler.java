/*
 * Turns failures from the search flow into user-facing messages from string resources, chosen by
 * exception type.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.setup.common.DisconnectedFromAlnorelFailedException;
import com.alnorel.android.setup.common.NotConnectedToAlnorelException;

import java.util.concurrent.TimeoutException;

class SearchForDeviceErrorHandler {
    private final Context context;

    /**
     * A null context is rejected here so getErrorMessage can always resolve strings.
     */
    SearchForDeviceErrorHandler(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Nullable
    String getErrorMessage(@Nullable final Throwable error) {
        // The checks run in order. Not-connected and timeout share the cannot-connect text, a
        // failed disconnect gives null for no message, and identify failure has its own text.
        // Anything else, including null, gets the generic error, since instanceof is false for
        // null.
        if (error instanceof NotConnectedToAlnorelException) {
            return context.getString(R.string.search_device_cannot_connect_error);
        } else if (error instanceof DisconnectedFromAlnorelFailedException) {
            return null;
        } else if (error instanceof TimeoutException) {
            return context.getString(R.string.search_device_cannot_connect_error);
        } else if (error instanceof IdentifyFailedException) {
            return context.getString(R.string.search_device_identify_error);
        } else {
            return context.getString(R.string.search_device_error);
        }
    }
}
