/*
 * Error handler for the player screen that adds nothing to ErrorHandler beyond passing it the Gson
 * instance and the Context.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

/* package */ class VideoPlayerErrorHandler extends ErrorHandler {

    /* package */ VideoPlayerErrorHandler(@NonNull Gson gson,
                                          @NonNull Context context) {
        super(gson, context);
    }
}
