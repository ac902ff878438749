/*
 * Breed-screen ErrorHandler that passes its Context and Gson to the base constructor in (gson,
 * context) order.
 */
package com.alnorel.android.screens.pets.breed;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class PetBreedErrorHandler extends ErrorHandler {
    public PetBreedErrorHandler(Context resources, Gson gson) {
        super(gson, resources);
    }
}
