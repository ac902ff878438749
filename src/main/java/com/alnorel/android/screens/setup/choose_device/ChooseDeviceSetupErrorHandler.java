/*
 * Error handler for the device-choice screen; it adds no behaviour to ErrorHandler.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class ChooseDeviceSetupErrorHandler extends ErrorHandler {

    ChooseDeviceSetupErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
