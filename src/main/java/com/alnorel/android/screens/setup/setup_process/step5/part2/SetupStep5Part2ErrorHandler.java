/*
 * Turns errors from the self-test stream into error info for the screen. A failure or timeout of a
 * DHCP, DNS or signaling check gets a shared icon and title plus a check-specific message. A
 * failure of any other check type gets the generic unknown-error info. Every other throwable goes
 * to the base handler.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.repositories.NetworkCheckType;
import com.alnorel.android.screens.setup.common.BaseSetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorInfoFactory;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

import java.util.HashMap;
import java.util.Map;

public class SetupStep5Part2ErrorHandler extends BaseSetupErrorHandler {

    /**
     * Only these three types have messages, matching the basic checks the Bluetooth use case can
     * run; whether the failed type is a key here decides the branch in mapToErrorInfo.
     */
    private final Map<NetworkCheckType, Integer> messageIds = new HashMap<NetworkCheckType, Integer>() {{
        put(NetworkCheckType.Dhcp, R.string.setup_error_connection_failed_check_message_dhcp);
        put(NetworkCheckType.Dns, R.string.setup_error_connection_failed_check_message_dns);
        put(NetworkCheckType.Signaling, R.string.setup_error_connection_failed_check_message_signaling);
    }};

    /**
     * Kept so that mapToErrorInfo can resolve the title and message strings.
     */
    private final Context context;

    public SetupStep5Part2ErrorHandler(final Context context,
            final AlnorelConnectionType connectionType) {
        super(context, SetupStep.STEP5_PART2, connectionType);
        this.context = context;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(final Throwable throwable) {
        if (throwable instanceof CheckRunner.NetworkCheckFailedException) {
            final NetworkCheckType type =
                    ((CheckRunner.NetworkCheckFailedException) throwable).type;
            if (messageIds.containsKey(type)) {
                // All three check types report ERROR_DNS_CHECK_ERROR; only the message differs, so
                // a DHCP timeout yields the DHCP message with the DNS error code.
                return SetupErrorFullInfo.create(
                        R.drawable.ic_no_connection_device_check_svg,
                        context.getString(R.string.setup_error_connection_failed_check_title),
                        context.getString(messageIds.get(type)),
                        SetupError.ERROR_DNS_CHECK_ERROR,
                        SetupStep.STEP5_PART2
                );
            } else {
                // A RouterConnection or SpeedTest failure, for example, ends up here.
                return new SetupErrorInfoFactory(context, SetupStep.STEP5_PART2)
                        .createUnknownErrorInfo();
            }
        } else {
            // CheckNotScheduledException and IllegalStateException from the use case are not check
            // failures and take this path.
            return super.mapToErrorInfo(throwable);
        }
    }

}
