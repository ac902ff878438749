/*
 * Turns step 5 part 1 failures into error info for the user. The set-Wi-Fi failure, a reported
 * wrong password and a status-poll timeout each get their own string resource. Anything else is
 * left to BaseSetupErrorHandler. The wrong-password and timeout cases share the ERROR_AUTH_FAILED
 * code and differ only in message.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep5Part1ErrorHandler extends BaseSetupErrorHandler {

    private final Context context;

    public SetupStep5Part1ErrorHandler(Context context,
                                       AlnorelConnectionType connectionType) {
        // Java requires the super call first, so the base class receives the context before the
        // null check below runs.
        super(context, SetupStep.STEP5_PART1, connectionType);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;

    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(Throwable throwable) {
        // The three exception types are unrelated classes, so the order of these instanceof checks
        // does not change the result.
        if (throwable instanceof SetWifiNetworkFailedException) {
            return createErrorInfo(context.getString(R.string.setup_error_wifi_error_set_wifi_failed),
                    SetupError.ERROR_SET_WIFI);
        } else if (throwable instanceof WifiPasswordErrorException) {
            return createErrorInfo(context.getString(R.string.setup_error_wifi_error_auth_failed),
                    SetupError.ERROR_AUTH_FAILED);
        } else if (throwable instanceof WifiConnectingException) {
            return createErrorInfo(context.getString(R.string.setup_error_wifi_error_auth_timeout),
                    SetupError.ERROR_AUTH_FAILED);
        }
        return super.mapToErrorInfo(throwable);
    }
}
