package com.alnorel.android.screens.sharing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.symetec.ye4;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Adds nothing to ErrorHandler; gson and context are passed straight through.
 */
class AddSharingMemberErrorHandler extends ErrorHandler {

    AddSharingMemberErrorHandler(
            @NonNull ye4 gson,
            @NonNull Context context
    ) {
        super(gson, context);
    }

}
