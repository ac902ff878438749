package com.alnorel.android.screens.pets.profile;

import android.content.Context;

import com.hl.symetec.u53;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Error handler for the pet profile screen; adds nothing of its own.
 */
class PetProfileErrorHandler extends ErrorHandler {

    public PetProfileErrorHandler(Context context, u53 gson) {
        super(context, gson);
    }
}
