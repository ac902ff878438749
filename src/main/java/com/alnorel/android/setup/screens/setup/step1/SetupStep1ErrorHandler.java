/*
 * Turns step-one failures into SetupErrorFullInfo. The three step-one exceptions each get a
 * localized message and their own SetupError code, and any other error, including null, goes to
 * BaseSetupErrorHandler. The base handler is set up for STEP1 and the given connection type.
 */
package com.alnorel.android.setup.screens.setup.step1;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.setup.R;
import com.alnorel.android.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep1ErrorHandler extends BaseSetupErrorHandler {

    private final Context context;

    public SetupStep1ErrorHandler(@NonNull Context context,
                                  @NonNull AlnorelConnectionType type) {
        super(context, SetupStep.STEP1, type);

        // The super call must come first, so this null check only runs after the base constructor
        // has already received the context.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    @NonNull
    public SetupErrorFullInfo handleException(@Nullable Throwable error) {
        // instanceof is false for null, so a null error skips every branch and reaches the base
        // handler.
        if (error instanceof PingNotReachedAlnorelException) {
            return createDefaultErrorInfo(context.getString(R.string.setup_error_retype_ssid_password),
                    SetupError.ERROR_PING_ALNOREL, error);
        } else if (error instanceof GetOwnerFailedException) {
            return createDefaultErrorInfo(context.getString(R.string.setup_error_cant_get_owner),
                    SetupError.ERROR_GET_OWNER, error);
        } else if (error instanceof EmptyHardwareIdException) {
            return createDefaultErrorInfo(context.getString(R.string.setup_error_empty_hw_id),
                    SetupError.ERROR_EMPTY_HARDWARE_ID, error);
        }

        return super.handleException(error);
    }

}
