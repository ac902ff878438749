/*
 * Error handler for the pet profile screen; it only forwards Gson and context to ErrorHandler.
 */
package com.alnorel.android.screens.pets.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class PetProfileErrorHandler extends ErrorHandler {

    public PetProfileErrorHandler(Context context, Gson gson) {
        super(gson, context);
    }
}
