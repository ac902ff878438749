/*
 * Turns a throwable from the fix flow into a FixErrorFullInfo for display, holding a localized
 * title and message, a Fix4kError category, the current Fix4kStep and an icon that matches the
 * connection type. getErrorInfo checks the throwable's type in a fixed order and the first match
 * wins; anything unmatched becomes ERROR_UNKNOWN. It returns null for a null throwable and for a
 * failed disconnect, so callers must handle null.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.ErrorResponse;
import com.alnorel.android.screens.setup.common.DisconnectedFromAlnorelFailedException;
import com.alnorel.android.screens.setup.common.NotConnectedToAlnorelException;
import com.alnorel.android.screens.setup.fix4k.configuration.Fix4kError;
import com.alnorel.android.screens.setup.fix4k.configuration.Fix4kStep;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/* package */class Fix4kErrorHandler {
    @NonNull private final Context context;
    @NonNull private final Gson gson;
    @NonNull private final AlnorelConnectionType connectionType;

    /* package */Fix4kErrorHandler(@NonNull Context context,
                                   @NonNull Gson gson,
                                   @NonNull AlnorelConnectionType connectionType) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (connectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }
        // Stores the application context, so the handler holds no reference to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
        this.gson = gson;
        this.connectionType = connectionType;
    }

    /* package */ final FixErrorFullInfo getErrorInfo(Throwable t,
                                                      @NonNull Fix4kStep fixCubeStep) {
        // A null throwable returns before the step is checked, so (null, null) yields null rather
        // than throwing.
        if (t == null) {
            return null;
        }
        if (fixCubeStep == null) {
            throw new IllegalArgumentException("Fix4kStep can't be null");
        }

        if (t instanceof NotConnectedToAlnorelException) {
            return buildErrorInfo(
                    context.getString(R.string.setup_error_not_connected_to_alnorel),
                    Fix4kError.ERROR_CONNECT_TO_ALNOREL, fixCubeStep
            );
        }

        // A failed disconnect produces no error info at all.
        if (t instanceof DisconnectedFromAlnorelFailedException) {
            return null;
        }

        // Shares the not-connected message but is categorized as ERROR_TIMEOUT, with the default
        // title.
        if (t instanceof TimeoutException) { // Caused by client timeout
            return buildErrorInfo(
                    context.getString(R.string.setup_error_not_connected_to_alnorel),
                    Fix4kError.ERROR_TIMEOUT, fixCubeStep
            );
        }

        // Network failures use their own title instead of the default one used by buildErrorInfo.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            return buildErrorInfoWithTitle(
                    context.getString(R.string.setup_error_no_network_title),
                    context.getString(R.string.error_no_network),
                    Fix4kError.ERROR_CONNECTION_TO_INTERNET, fixCubeStep
            );
        }

        if (t instanceof HttpException) {
            try {
                HttpException httpException = (HttpException) t;
                // The error body is parsed as an ErrorResponse. The first entry of its errors list
                // wins over errorMessage, and a generic text is used when both are empty; for
                // example, errors ["Invalid cube"] gives "Invalid cube". Any exception while
                // reading or parsing falls to the catch.
                String errorBody = httpException.response().errorBody().string();
                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                String message = errorResponse.getErrorMessage();
                List<String> messages = errorResponse.getErrors();
                if (messages != null && !messages.isEmpty()) {
                    message = messages.get(0);
                } else if (TextUtils.isEmpty(message)) {
                    message = context.getString(R.string.something_wrong_error);
                }
                return buildErrorInfo(message, Fix4kError.ERROR_API, fixCubeStep);
            } catch (Exception e) {
                Logger.error(LogScopes.SETUP, Fix4kErrorHandler.class.getSimpleName(), e);
                return buildErrorInfo(
                        context.getString(R.string.something_wrong_error),
                        Fix4kError.ERROR_API, fixCubeStep
                );
            }
        }

        // Any other throwable type ends up here.
        return buildErrorInfo(
                context.getString(R.string.setup_error_unknown),
                Fix4kError.ERROR_UNKNOWN, fixCubeStep
        );
    }

    /**
     * Applies the default title to every error that has no specific one.
     */
    private FixErrorFullInfo buildErrorInfo(String message,
                                            Fix4kError error,
                                            Fix4kStep fixCubeStep) {
        return buildErrorInfoWithTitle(
                context.getString(R.string.setup_error_oh_bummer_title),
                message,
                error,
                fixCubeStep
        );
    }

    private FixErrorFullInfo buildErrorInfoWithTitle(String title,
                                                     String message,
                                                     Fix4kError error,
                                                     Fix4kStep fixCubeStep) {
        // BT and WIFI get their own error icons; any other connection type throws.
        int icon;
        switch (connectionType) {
            case BT:
                icon = R.drawable.ic_bt_error;
                break;
            case WIFI:
                icon = R.drawable.ic_wifi_error;
                break;
            default:
                throw new IllegalArgumentException("Unsupported SetupMode: " + connectionType);
        }

        return FixErrorFullInfo.create(icon, title, message, fixCubeStep, error);
    }
}
