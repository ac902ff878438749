/*
 * Gives the game settings screen its own ErrorHandler type, passing the Gson and Context unchanged
 * to the ErrorHandler constructor.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

class GameSettingsErrorHandler extends ErrorHandler {
    GameSettingsErrorHandler(@NonNull Gson gson, @NonNull Context context) {
        super(gson, context);
    }
}
