/*
 * Network setup error handler fixed to the second setup step; all mapping comes from the base
 * handler, which receives the Gson instance and context.
 */
package com.alnorel.android.screens.setup.setup_process.step2;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep2ErrorHandler extends BaseNetworkSetupErrorHandler {
    public SetupStep2ErrorHandler(Gson gson, Context context) {
        super(gson, context, SetupStep.STEP2);
    }
}
