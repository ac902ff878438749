/*
 * Builds display-ready setup errors bound to one setup step fixed at construction, taking title
 * and message from the given context's string resources.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import android.content.Context;

import com.alnorel.android.R;

public class SetupErrorInfoFactory {

    private final Context context;
    private final SetupStep step;

    public SetupErrorInfoFactory(Context context, SetupStep step) {
        this.context = context;
        this.step = step;
    }

    /**
     * Uses a fixed icon, the unknown-error strings and SetupError.ERROR_UNKNOWN; a null throwable
     * makes create throw IllegalArgumentException.
     */
    public SetupErrorFullInfo createUnknownError(Throwable throwable) {
        return SetupErrorFullInfo.create(
                R.drawable._generic_ic_error_dog,
                context.getString(R.string.setup_error_unknown_title),
                context.getString(R.string.setup_error_unknown_msg),
                SetupError.ERROR_UNKNOWN,
                step,
                throwable);
    }
}
