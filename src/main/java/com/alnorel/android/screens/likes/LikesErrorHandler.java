/*
 * Likes-specific ErrorHandler that adds no behaviour and only passes Gson and Context to its base.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class LikesErrorHandler extends ErrorHandler {

    LikesErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
