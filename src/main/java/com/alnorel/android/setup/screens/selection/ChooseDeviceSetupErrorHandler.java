/*
 * Screen-specific ErrorHandler that adds nothing and passes Context and Gson to the base class,
 * which takes them in the opposite order.
 */
package com.alnorel.android.setup.screens.selection;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class ChooseDeviceSetupErrorHandler extends ErrorHandler {
    public ChooseDeviceSetupErrorHandler(Context context, Gson gson) {
        super(gson, context);
    }
}
