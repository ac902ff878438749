/*
 * Error handler for step 6 that adds nothing to the shared network setup handler and only binds it
 * to SetupStep.STEP6 with the given Gson and Context.
 */
package com.alnorel.android.screens.setup.setup_process.step6;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep6ErrorHandler extends BaseNetworkSetupErrorHandler {

    public SetupStep6ErrorHandler(Gson gson, Context context) {
        super(gson, context, SetupStep.STEP6);
    }

}
