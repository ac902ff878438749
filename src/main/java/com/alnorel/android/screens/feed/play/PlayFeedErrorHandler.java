/*
 * An ErrorHandler scoped to one play feed activity, built from a Gson and a Context passed
 * straight to the base class.
 */
package com.alnorel.android.screens.feed.play;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.ErrorHandler;

@PerActivity
class PlayFeedErrorHandler extends ErrorHandler {
    PlayFeedErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }
}
