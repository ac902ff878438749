/*
 * Turns step-1 failures into error info for the UI. The three step-1 exception types each get a
 * localized message and their own SetupError code. Anything else is left to the base handler,
 * which also receives the step and the connection type.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep1ErrorHandler extends BaseSetupErrorHandler {

    private final Context context;

    public SetupStep1ErrorHandler(Context context, AlnorelConnectionType alnorelConnectionType) {
        super(context, SetupStep.STEP1, alnorelConnectionType);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.context = context;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(Throwable throwable) {
        // The three types are unrelated Throwable subclasses, so the order of these checks does
        // not change the result. An unrecognized or null throwable fails every instanceof test and
        // goes to the base handler.
        if (throwable instanceof PingNotReachedAlnorelException) {
            return createErrorInfo(context.getString(R.string.setup_error_ping_not_successfull), SetupError.ERROR_PING_ALNOREL);
        } else if (throwable instanceof GetOwnerFailedException) {
            return createErrorInfo(context.getString(R.string.setup_error_failed_get_alnorel_owner), SetupError.ERROR_GET_OWNER);
        } else if (throwable instanceof EmptyHardwareIdException) {
            return createErrorInfo(context.getString(R.string.setup_error_hardware_id_is_empty), SetupError.ERROR_EMPTY_HARDWARE_ID);
        }

        return super.mapToErrorInfo(throwable);
    }
}
