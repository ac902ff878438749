/*
 * Error handler for step 7 that only binds the shared network setup handler to SetupStep.STEP8
 * with the given Gson and Context.
 */
package com.alnorel.android.screens.setup.setup_process.step7;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep7ErrorHandler extends BaseNetworkSetupErrorHandler {

    public SetupStep7ErrorHandler(Gson gson, Context context) {
        super(gson, context, SetupStep.STEP8);
    }

}
