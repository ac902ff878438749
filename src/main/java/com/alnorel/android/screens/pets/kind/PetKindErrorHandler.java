package com.alnorel.android.screens.pets.kind;

import android.content.Context;

import com.hl.symetec.u53;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Adds no behaviour to ErrorHandler and only forwards the context and the u53 value.
 */
class PetKindErrorHandler extends ErrorHandler {

    public PetKindErrorHandler(Context context, u53 gson) {
        super(context, gson);
    }
}
