/*
 * An error handler for pet editing that passes its Context and Gson to ErrorHandler, swapping them
 * into that constructor's order.
 */
package com.alnorel.android.screens.pets.edit;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class EditPetErrorHandler extends ErrorHandler {

    public EditPetErrorHandler(final Context context, final Gson gson) {
        super(gson, context);
    }

}
