/*
 * Gives this screen its own ErrorHandler type, passing its Gson and context unchanged to the base
 * class.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class SinglePostErrorHandler extends ErrorHandler {

    SinglePostErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
