/*
 * Adds nothing to ErrorHandler; its package-private constructor passes the Gson and Context
 * straight to the base class.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public class AutoShootSettingsErrorHandler extends ErrorHandler {

    AutoShootSettingsErrorHandler(@NonNull Gson gson,
                                  @NonNull Context context) {
        super(gson, context);
    }
}
