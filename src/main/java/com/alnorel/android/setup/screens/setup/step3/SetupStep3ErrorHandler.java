/*
 * Maps third-step errors to setup error info. An owner-setting failure gets its own error code and
 * message. Everything else goes to BaseSetupErrorHandler, which is configured for STEP3 and the
 * connection type.
 */
package com.alnorel.android.setup.screens.setup.step3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep3ErrorHandler extends BaseSetupErrorHandler {

    /**
     * Kept so the handler can read its message string.
     */
    private final Context context;

    public SetupStep3ErrorHandler(
            @NonNull final Context context,
            @NonNull final AlnorelConnectionType connectionType) {
        super(
                context,
                SetupStep.STEP3,
                connectionType
        );

        // The check runs after super(...) because the super call must come first, so the base
        // constructor receives the context before it is checked.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @NonNull
    @Override
    public SetupErrorFullInfo handleException(@Nullable final Throwable throwable) {
        final SetupErrorFullInfo result;

        // A null throwable fails instanceof and so goes to the base handler.
        if (throwable instanceof SetOwnerFailedException) {

            // The message comes from a string resource and is paired with
            // SetupError.ERROR_GET_OWNER.
            final String message = context.getString(2131953254);
            result = createDefaultErrorInfo(
                    message,
                    SetupError.ERROR_GET_OWNER,
                    throwable
            );

        } else {
            result = super.handleException(throwable);
        }

        return result;
    }
}
