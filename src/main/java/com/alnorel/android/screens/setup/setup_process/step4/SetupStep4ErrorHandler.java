/*
 * Turns errors from setup step 4 into SetupErrorFullInfo. A GetWifiNetworkFailedException gets a
 * localized message with SetupError.ERROR_GET_WIFI; any other Throwable falls back to
 * BaseSetupErrorHandler, set up for STEP4 and the given connection type.
 */
package com.alnorel.android.screens.setup.setup_process.step4;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public class SetupStep4ErrorHandler extends BaseSetupErrorHandler {

    /**
     * Kept locally to resolve the string resource in mapToErrorInfo.
     */
    private final Context context;

    public SetupStep4ErrorHandler(final Context context,
                                  final AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP4, connectionType);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(final Throwable e) {
        // This type is checked before the fallback, so the step-specific message takes precedence
        // over the base mapping.
        if (e instanceof GetWifiNetworkFailedException) {
            return createErrorInfo(
                    context.getString(R.string.setup_error_wifi_error_get_wifi_failed),
                    SetupError.ERROR_GET_WIFI
            );
        }
        // The base mapping still knows the step and connection type passed to its constructor.
        return super.mapToErrorInfo(e);
    }
}
