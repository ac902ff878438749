/*
 * Maps a throwable from a device-connection setup step to a SetupErrorFullInfo, picking the icon
 * from the connection type (BT or WIFI). handleException tests the throwable's type in a fixed
 * order: first NotConnectedToAlnorelException, then DisconnectedFromAlnorelFailedException, then
 * TimeoutException, and finally anything else through SetupErrorInfoFactory. Context, step and
 * connection type are fixed at construction and shared by all builders. Both two-step builders go
 * through createErrorInfo, so setupStep is attached in a single place.
 */
package com.alnorel.android.setup.common;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorInfoFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

import java.util.concurrent.TimeoutException;

public abstract class BaseSetupErrorHandler implements SetupErrorHandler {

    private final Context context;
    private final AlnorelConnectionType connectionType;
    private final SetupStep setupStep;

    /**
     * Parameter order is context, setupStep, connectionType. All three must be non-null or an
     * IllegalArgumentException is thrown.
     */
    public BaseSetupErrorHandler(@NonNull Context context,
                                 @NonNull SetupStep setupStep,
                                 @NonNull AlnorelConnectionType connectionType) {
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

    /**
     * Central builder. createDefaultErrorInfo and createErrorInfoWithTitle go through it, so each
     * result they produce carries this handler's setupStep.
     */
    protected SetupErrorFullInfo createErrorInfo(
            @DrawableRes int errorIconRes,
            @NonNull String errorTitle,
            @NonNull String errorDescription,
            @NonNull SetupError setupError,
            @NonNull Throwable throwable) {
        return SetupErrorFullInfo.create(
                errorIconRes,
                errorTitle,
                errorDescription,
                setupError,
                setupStep,
                throwable);
    }

    /**
     * Uses a fixed common icon and the unknown-error title without consulting getErrorIcon, so it
     * cannot throw for an unmapped connection type.
     */
    protected SetupErrorFullInfo createDefaultErrorInfo(
            @NonNull String errorDescription,
            @NonNull SetupError setupError,
            @NonNull Throwable throwable) {
        return createErrorInfo(
                R.drawable.ic_error_common,
                context.getString(R.string.common_unknown_error),
                errorDescription,
                setupError,
                throwable);
    }

    /**
     * The icon comes from getErrorIcon, so this throws IllegalArgumentException when the
     * connection type is neither BT nor WIFI.
     */
    protected SetupErrorFullInfo createErrorInfoWithTitle(
            @NonNull String errorTitle,
            @NonNull String errorDescription,
            @NonNull SetupError setupError,
            @NonNull Throwable throwable) {
        return createErrorInfo(
                getErrorIcon(),
                errorTitle,
                errorDescription,
                setupError,
                throwable);
    }

    @DrawableRes
    protected int getErrorIcon() {
        // Only BT and WIFI are mapped. Any other constant throws unless a subclass overrides this
        // method.
        switch (connectionType) {
            case BT:
                return R.drawable.ic_error_bluetooth;
            case WIFI:
                return R.drawable.ic_error_wifi;
            default:
                throw new IllegalArgumentException("Unsupported SetupMode: " + connectionType);
        }
    }

    @Override
    @NonNull
    public SetupErrorFullInfo handleException(@Nullable Throwable throwable) {
        // A null throwable matches none of the checks and reaches the factory branch.
        if (throwable instanceof NotConnectedToAlnorelException) {
            return createErrorInfoWithTitle(
                    context.getString(R.string.common_oops),
                    context.getString(R.string.common_check_your_internet_connection_and_try_again),
                    SetupError.ERROR_CONNECT_TO_ALNOREL,
                    throwable);
        } else if (throwable instanceof DisconnectedFromAlnorelFailedException) {
            // The disconnect failure bypasses this class's strings and icon. SetupErrorFullInfo
            // builds it from the error code, step and cause alone.
            return SetupErrorFullInfo.createFromError(SetupError.ERROR_DISCONNECT_FROM_ALNOREL, setupStep, throwable);
        } else if (throwable instanceof TimeoutException) {
            return createErrorInfoWithTitle(
                    context.getString(R.string.common_oops),
                    context.getString(R.string.common_check_your_internet_connection_and_try_again),
                    SetupError.ERROR_TIMEOUT,
                    throwable);
        } else {
            // A new factory is created per call with the same context and step.
            return new SetupErrorInfoFactory(context, setupStep)
                    .createUnknownError(throwable);
        }
    }
}
