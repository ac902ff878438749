/*
 * Gives the feed screens their own ErrorHandler type, built from the same Gson and Context the
 * base class takes.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class FeedErrorHandler extends ErrorHandler {

    FeedErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
