/*
 * Error handler for the horizontal cube list, scoped per activity; it adds nothing to ErrorHandler
 * beyond passing Gson and Context through.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.ErrorHandler;

@PerActivity
class HorizontalCubeListErrorHandler extends ErrorHandler {
    HorizontalCubeListErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
