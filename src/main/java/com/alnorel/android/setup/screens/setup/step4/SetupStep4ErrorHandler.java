/*
 * Maps step 4 setup failures to user-facing error info. A GetWifiNetworkFailedException becomes
 * the wifi-list error with its localized message. Every other throwable, including null, goes to
 * the base handler, which is built for STEP4 and the given connection type.
 */
package com.alnorel.android.setup.screens.setup.step4;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public class SetupStep4ErrorHandler extends BaseSetupErrorHandler {
    private final Context context5;

    public SetupStep4ErrorHandler(@NonNull Context context, @NonNull AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP4, connectionType);
        // The check runs after the super call, so the base constructor has already received the
        // context; it guards only this class's own field.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        context5 = context;
    }

    @NonNull
    @Override
    public SetupErrorFullInfo handleException(@Nullable Throwable exception) {
        if (exception instanceof GetWifiNetworkFailedException) {
            int stringId = R.string.str_setup_error_9;
            // The original exception is kept alongside ERROR_GET_WIFI and the message read from
            // the string resource.
            return createDefaultErrorInfo(context5.getString(stringId), SetupError.ERROR_GET_WIFI, exception);
        }
        return super.handleException(exception);
    }
}
