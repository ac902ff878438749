package com.alnorel.android.screens.pets.kind;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Adds no behaviour to ErrorHandler and only forwards the context and the Gson value.
 */
class PetKindErrorHandler extends ErrorHandler {

    public PetKindErrorHandler(Context context, Gson gson) {
        super(gson, context);
    }
}
