/*
 * Gives the new-post screen its own ErrorHandler type, passing Gson and Context straight to the
 * base class with no added behaviour.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class NewPostErrorHandler extends ErrorHandler {

    NewPostErrorHandler(@NonNull Gson gson, @NonNull Context context) {
        super(gson, context);
    }

}
