/*
 * Error handler type for this screen, built from Gson and a Context and adding nothing to
 * ErrorHandler.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class SetupFinishedErrorHandler extends ErrorHandler {
    SetupFinishedErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
