/*
 * Comments-screen subclass of ErrorHandler that adds nothing and only passes its Gson and Context
 * up.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class CommentsErrorHandler extends ErrorHandler {

    CommentsErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }

}
