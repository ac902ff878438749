/*
 * Add-pet error handler; it only hands its Gson and Context to ErrorHandler's constructor.
 */
package com.alnorel.android.screens.pets.add;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class AddPetErrorHandler extends ErrorHandler {
    AddPetErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
