/*
 * Turns step 5 part 2 failures into error info: a failed or timed-out network check becomes a
 * check-specific message and code, and anything else goes to BaseSetupErrorHandler.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.core.device.entity.NetworkCheckType;
import com.alnorel.android.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorInfoFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

import java.util.HashMap;
import java.util.Map;

public class SetupStep5Part2ErrorHandler extends BaseSetupErrorHandler {

    /**
     * Only Dhcp, Dns and Signaling have messages. errorCodes must hold the same keys, or a known
     * message would be paired with a null code.
     */
    private final Map<NetworkCheckType, Integer> messageResIds
            = new HashMap<NetworkCheckType, Integer>() {
        {
            put(NetworkCheckType.Dhcp, R.string.setup_router);
            put(NetworkCheckType.Dns, R.string.setup_dns);
            put(NetworkCheckType.Signaling, R.string.setup_signaling);
        }
    };

    private final Map<NetworkCheckType, SetupError> errorCodes
            = new HashMap<NetworkCheckType, SetupError>() {
        {
            put(NetworkCheckType.Dhcp, SetupError.ERROR_DHCP_CHECK_ERROR);
            put(NetworkCheckType.Dns, SetupError.ERROR_DNS_CHECK_ERROR);
            put(NetworkCheckType.Signaling, SetupError.ERROR_SIGNALING_CHECK_ERROR);
        }
    };

    private final Context context7;

    public SetupStep5Part2ErrorHandler(Context context,
                                       AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP5_PART2, connectionType);
        context7 = context;
    }

    /**
     * Builds the generic unknown error for this step; used when a check type has no mapping.
     */
    private SetupErrorFullInfo wrapError(Throwable throwable) {
        return new SetupErrorInfoFactory(
                context7, SetupStep.STEP5_PART2).createUnknownError(throwable);
    }

    public SetupErrorFullInfo buildCheckError(@NonNull NetworkCheckType checkType,
                                              Throwable throwable) {
        // For RouterConnection, WifiAuth or SpeedTest the result is an unknown error wrapping a
        // new IllegalStateException, and the original throwable is not kept.
        if (!messageResIds.containsKey(checkType)) {
            return wrapError(
                    new IllegalStateException("Unknown networkCheckType = " + checkType
                            .getCheckName() + " ca not map error.")
            );
        }
        // Title and message are both string lookups, and the original throwable is attached to the
        // error info.
        return SetupErrorFullInfo.create(
                R.drawable.alnorel_kind_error,
                context7.getString(R.string.setup_failed_to_check_network),
                context7.getString(messageResIds.get(checkType)),
                errorCodes.get(checkType),
                SetupStep.STEP5_PART2,
                throwable
        );
    }

    @Override
    public SetupErrorFullInfo handleException(Throwable throwable) {
        // Also matches NetworkCheckFailedByTimeoutException, so a timeout gives the same error as
        // a failed check; CheckNotScheduledException does not match.
        if (throwable instanceof CheckRunner.NetworkCheckFailedException) {
            final CheckRunner.NetworkCheckFailedException exception
                    = (CheckRunner.NetworkCheckFailedException) throwable;
            return buildCheckError(exception.getCheckType(), throwable);
        }
        return super.handleException(throwable);
    }

}
