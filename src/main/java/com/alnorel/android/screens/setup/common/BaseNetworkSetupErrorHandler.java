/*
 * Turns a network failure during a setup step into the SetupErrorFullInfo shown to the user.
 * mapToErrorInfo sorts the throwable into three groups. No network or a timeout gives a Wi-Fi
 * error, and an HTTP error gives an API error with a message read from the JSON error body.
 * Anything else gets SetupErrorInfoFactory's unknown error. Every result carries the SetupStep
 * given at construction, and subclasses cannot change this mapping because the method is final.
 */
package com.alnorel.android.screens.setup.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.ErrorResponse;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorInfoFactory;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;
import com.alnorel.logger.Logger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public abstract class BaseNetworkSetupErrorHandler implements SetupErrorHandler {

    private final Gson gson;
    private final Context context;
    private final SetupStep setupStep;

    public BaseNetworkSetupErrorHandler(Gson gson,
                                        Context context,
                                        SetupStep setupStep) {
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        this.gson = gson;
        this.context = context;
        this.setupStep = setupStep;
    }

    @Override
    public final SetupErrorFullInfo mapToErrorInfo(Throwable e) {
        // Only these two types count as no network. Other I/O failures, and any of these wrapped
        // inside another throwable, fall through to the unknown error.
        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            return SetupErrorFullInfo.create(
                    R.drawable.ic_wifi_error,
                    context.getString(R.string.setup_error_no_network_title),
                    context.getString(R.string.error_no_network),
                    SetupError.ERROR_CONNECTION_TO_INTERNET,
                    setupStep
            );
        }
        if (e instanceof HttpException) {
            // Every step that can fail while reading the body is inside the try. A null response
            // or body, an I/O error from string(), malformed JSON, or a null parse result from an
            // empty body all end in the catch with the generic message.
            try {
                String errorBodyString = ((HttpException) e).response().errorBody().string();
                ErrorResponse errorResponse = gson.fromJson(errorBodyString, ErrorResponse.class);
                String message = errorResponse.getErrorMessage();
                List<String> messages = errorResponse.getErrors();
                // The first entry of errors wins; errorMessage is used only when errors is null or
                // empty, and the generic text only when both are missing. Example: errors ["a",
                // "b"] with errorMessage "c" gives "a"; errors empty with errorMessage "" gives
                // the generic text.
                if (messages != null && !messages.isEmpty()) {
                    message = messages.get(0);
                } else if (TextUtils.isEmpty(message)) {
                    message = context.getString(R.string.something_wrong_error);
                }

                return createErrorFullInfo(message, SetupError.ERROR_API);
            } catch (Exception e1) {
                // The parsing failure is only logged. The user still gets an API error with the
                // generic message.
                Logger.info(LogScopes.SETUP, "BaseNetworkSetupErrorHandler", "", e1);
                return createErrorFullInfo(
                        context.getString(R.string.something_wrong_error),
                        SetupError.ERROR_API
                );
            }
        }

        // A new SetupErrorInfoFactory is built on each call with this handler's context and step.
        return new SetupErrorInfoFactory(context, setupStep).createUnknownErrorInfo();
    }

    private SetupErrorFullInfo createErrorFullInfo(String errorMessage, SetupError error) {
        return SetupErrorFullInfo.create(
                R.drawable.ic_oh_bummer,
                context.getString(R.string.setup_error_oh_bummer_title),
                errorMessage,
                error,
                setupStep
        );
    }
}
