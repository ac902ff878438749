/*
 * Cube-list error handler that adds nothing to ErrorHandler; its package-private constructor
 * limits construction to this package.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public class CubeListErrorHandler extends ErrorHandler {

    /* package */ CubeListErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
