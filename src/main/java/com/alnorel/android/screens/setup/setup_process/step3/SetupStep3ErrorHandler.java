/*
 * Maps third-step failures to SetupErrorFullInfo. An owner-setting failure gets its own localized
 * message with SetupError.ERROR_GET_OWNER; any other throwable goes to the base handler, which was
 * given the step and connection type.
 */
package com.alnorel.android.screens.setup.setup_process.step3;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep3ErrorHandler extends BaseSetupErrorHandler {
    private final Context context;

    public SetupStep3ErrorHandler(Context context,
                                  AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP3, connectionType);

        // This check runs only after super has already received the context, so a null context
        // reaches the base constructor first.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.context = context;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(Throwable throwable) {
        if (throwable instanceof SetOwnerFailedException) {
            // The message is resolved from string resources on each call, so it follows the
            // context's current locale.
            return createErrorInfo(context.getString(R.string.setup_error_failed_set_alnorel_owner), SetupError.ERROR_GET_OWNER);
        } else {
            return super.mapToErrorInfo(throwable);
        }
    }
}
