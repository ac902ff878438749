/*
 * ErrorHandler subclass for this screen; adds no behavior and passes Gson and Context upward.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class FindFriendsErrorHandler extends ErrorHandler {

    FindFriendsErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }

}
