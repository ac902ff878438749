/*
 * Adds nothing to ErrorHandler except a distinct type, and its package-private constructor limits
 * construction to this package.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public class SetupFinishedErrorHandler extends ErrorHandler {
    SetupFinishedErrorHandler(
            @NonNull Gson gson,
            @NonNull Context context) {
        super(gson, context);
    }
}
