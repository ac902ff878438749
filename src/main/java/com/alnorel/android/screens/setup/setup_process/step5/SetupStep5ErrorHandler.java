/*
 * Turns step 5 failures into user-facing SetupErrorFullInfo. Three step 5 exception types each get
 * their own string resource and SetupError code, and anything else falls through to
 * BaseSetupErrorHandler's mapping for this step and connection type.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep5ErrorHandler extends BaseSetupErrorHandler {

    private final Context context;

    public SetupStep5ErrorHandler(final Context context, final AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP5, connectionType);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(final Throwable throwable) {
        if (throwable instanceof SetWifiNetworkFailedException) {
            final String errorMessage = context.getString(R.string.setup_error_wifi_error_set_wifi_failed);
            return createErrorInfo(errorMessage, SetupError.ERROR_SET_WIFI);
        } else if (throwable instanceof WifiPasswordErrorException) {
            final String errorMessage = context.getString(R.string.setup_error_wifi_error_auth_failed);
            return createErrorInfo(errorMessage, SetupError.ERROR_AUTH_FAILED);
        } else if (throwable instanceof WifiConnectingException) {
            final String errorMessage = context.getString(R.string.setup_error_wifi_error_auth_timeout);
            return createErrorInfo(errorMessage, SetupError.ERROR_AUTH_FAILED);
        }
        // Unknown throwables, including null, go to the base handler, since instanceof is false
        // for null.
        return super.mapToErrorInfo(throwable);
    }
}
