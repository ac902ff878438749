/*
 * Maps step 5 part 1 failures to error info: each of the three exceptions raised by the Wi-Fi
 * settings and status chains gets a string resource and a SetupError code, and everything else,
 * including null, falls to BaseSetupErrorHandler.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep5Part1ErrorHandler extends BaseSetupErrorHandler {

    /**
     * Kept for looking up the error strings in handleException.
     */
    private final Context context6;

    public SetupStep5Part1ErrorHandler(
            @NonNull Context context,
            @NonNull AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP5_PART1, connectionType);
        // This check runs only after the superclass constructor has already received the context.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        context6 = context;
    }

    @NonNull
    @Override
    public SetupErrorFullInfo handleException(@Nullable Throwable throwable) {
        // SetWifiNetworkFailedException comes from the settings request; the other two come from
        // the BT status polling, for an auth failure and for a timeout.
        if (throwable instanceof SetWifiNetworkFailedException) {
            return createDefaultErrorInfo(
                    context6.getString(R.string.setup_error_set_wifi),
                    SetupError.ERROR_SET_WIFI,
                    throwable
            );
        } else if (throwable instanceof WifiPasswordErrorException) {
            return createDefaultErrorInfo(
                    context6.getString(R.string.alnorel_cant_authentificate_to_wifi),
                    SetupError.ERROR_AUTH_FAILED,
                    throwable
            );
        } else if (throwable instanceof WifiConnectingException) {
            return createDefaultErrorInfo(
                    context6.getString(R.string.alnorel_cant_connected_to_wifi),
                    SetupError.ERROR_WIFI_CONNECTION,
                    throwable
            );
        } else {
            return super.handleException(throwable);
        }
    }
}
