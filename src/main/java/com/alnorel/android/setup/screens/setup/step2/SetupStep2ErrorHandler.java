/*
 * Error handler for the second setup step: it passes Gson, the context and SetupStep.STEP2 to
 * BaseNetworkSetupErrorHandler and adds no handling of its own.
 */
package com.alnorel.android.setup.screens.setup.step2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep2ErrorHandler extends BaseNetworkSetupErrorHandler {

    public SetupStep2ErrorHandler(
            @NonNull final Gson gson,
            @NonNull final Context context) {
        super(gson, context, SetupStep.STEP2);
    }
}
