/*
 * Adds nothing to ErrorHandler beyond forwarding Gson and Context. Its package-private constructor
 * limits creation to this package, as in AddSharingMemberErrorHandler_Factory.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public class AddSharingMemberErrorHandler extends ErrorHandler {

    AddSharingMemberErrorHandler(
            @NonNull Gson gson,
            @NonNull Context context
    ) {
        super(gson, context);
    }

}
