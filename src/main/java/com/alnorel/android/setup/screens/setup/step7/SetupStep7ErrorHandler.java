/*
 * Passes the JSON mapper and Android context to the shared network setup error handling, together
 * with the setup step it reports for.
 */
package com.alnorel.android.setup.screens.setup.step7;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep7ErrorHandler extends BaseNetworkSetupErrorHandler {

    public SetupStep7ErrorHandler(@NonNull Gson jsonMapper, @NonNull Context context) {
        super(jsonMapper, context, SetupStep.STEP8);
    }
}
