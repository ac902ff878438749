/*
 * Passes the JSON mapper and Android context to the shared network setup error handling and fixes
 * the setup step it reports for as step 6.
 */
package com.alnorel.android.setup.screens.setup.step6;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.setup.common.BaseNetworkSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep6ErrorHandler extends BaseNetworkSetupErrorHandler {

    public SetupStep6ErrorHandler(@NonNull Gson jsonMapper, @NonNull Context context) {
        super(jsonMapper, context, SetupStep.STEP6);
    }
}
