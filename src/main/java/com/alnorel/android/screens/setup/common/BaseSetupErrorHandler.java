/*
 * Maps setup failures into SetupErrorFullInfo values. mapToErrorInfo tests the throwable against
 * three known types and otherwise falls back to SetupErrorInfoFactory's unknown error. Connection
 * failures get an icon chosen by the AlnorelConnectionType given at construction. mapToErrorInfo
 * is not final, so subclasses may override it, and they can build their own results through
 * createErrorInfo. Every result carries the constructor's SetupStep.
 */
package com.alnorel.android.screens.setup.common;

import android.content.Context;
import androidx.annotation.DrawableRes;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorInfoFactory;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

import java.util.concurrent.TimeoutException;

public abstract class BaseSetupErrorHandler implements SetupErrorHandler {

    private final Context context;
    private final AlnorelConnectionType connectionType;
    private final SetupStep setupStep;

    public BaseSetupErrorHandler(Context context,
                                 SetupStep setupStep,
                                 AlnorelConnectionType connectionType) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (connectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }
        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        this.context = context;
        this.connectionType = connectionType;
        this.setupStep = setupStep;
    }

    @Override
    public SetupErrorFullInfo mapToErrorInfo(Throwable e) {
        final SetupErrorFullInfo errorFullInfo;

        // Each branch tests e itself, so one of these exceptions wrapped inside another throwable
        // falls through to the unknown error.
        if (e instanceof NotConnectedToAlnorelException) {
            errorFullInfo = createConnectionErrorInfo(
                    context.getString(R.string.setup_error_not_connected_to_alnorel_title),
                    context.getString(R.string.setup_error_not_connected_to_alnorel),
                    SetupError.ERROR_CONNECT_TO_ALNOREL
            );
        } else if (e instanceof DisconnectedFromAlnorelFailedException) {
            // This branch uses the two-argument create with only the error type and step, so no
            // icon, title or message comes from this class.
            errorFullInfo = SetupErrorFullInfo.create(
                    SetupError.ERROR_DISCONNECT_FROM_ALNOREL,
                    setupStep
            );
        } else if (e instanceof TimeoutException) {
            // This is java.util.concurrent.TimeoutException, not a socket timeout. It reuses the
            // not-connected title and text, and only ERROR_TIMEOUT tells it apart from the first
            // branch.
            errorFullInfo = createConnectionErrorInfo(
                    context.getString(R.string.setup_error_not_connected_to_alnorel_title),
                    context.getString(R.string.setup_error_not_connected_to_alnorel),
                    SetupError.ERROR_TIMEOUT
            );
        } else {
            errorFullInfo = new SetupErrorInfoFactory(
                    context,
                    setupStep
            ).createUnknownErrorInfo();
        }

        return errorFullInfo;
    }

    /**
     * For subclasses: pairs a caller-given message with the generic oh-bummer icon and title. The
     * connection type plays no part here.
     */
    protected final SetupErrorFullInfo createErrorInfo(String message, SetupError errorType) {
        return createFullErrorInfo(
                R.drawable.ic_oh_bummer,
                context.getString(R.string.setup_error_oh_bummer_title),
                message,
                errorType
        );
    }

    private SetupErrorFullInfo createConnectionErrorInfo(String title,
                                                         String message,
                                                         SetupError errorType) {
        final @DrawableRes int iconRes;

        // Only BT and WIFI have icons. Any other connection type throws IllegalArgumentException,
        // which mapToErrorInfo does not catch. Null cannot reach this switch because the
        // constructor rejects it.
        switch (connectionType) {
            case BT:
                iconRes = R.drawable.ic_bt_error;
                break;
            case WIFI:
                iconRes = R.drawable.ic_wifi_error;
                break;
            default:
                throw new IllegalArgumentException("Unsupported SetupMode: " + connectionType);
        }

        return createFullErrorInfo(iconRes, title, message, errorType);
    }

    /**
     * Single place where the constructor's SetupStep is attached to a result built from an icon,
     * title and message.
     */
    private SetupErrorFullInfo createFullErrorInfo(@DrawableRes int iconRes,
                                                   String title,
                                                   String message,
                                                   SetupError error) {
        return SetupErrorFullInfo.create(
                iconRes,
                title,
                message,
                error,
                setupStep
        );
    }
}
