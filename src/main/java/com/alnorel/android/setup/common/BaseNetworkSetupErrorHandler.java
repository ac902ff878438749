/*
 * Turns a throwable from a network-backed setup step into a SetupErrorFullInfo for display.
 * handleException chooses a branch by the throwable's type. Socket timeouts and unknown hosts
 * become a no-internet error. A Retrofit HttpException has its error body parsed with Gson into an
 * ErrorResponse to get a message. Anything else goes to SetupErrorInfoFactory. The context
 * supplies every string, and setupStep is passed into each result or factory built here.
 * Subclasses can override getErrorIcon to change the icon used by the no-internet branch.
 */
package com.alnorel.android.setup.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.google.gson.Gson;
import com.alnorel.android.model.entity.ErrorResponse;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorInfoFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public abstract class BaseNetworkSetupErrorHandler implements SetupErrorHandler {

    private final Context context;
    private final Gson gson;
    private final SetupStep setupStep;

    public BaseNetworkSetupErrorHandler(@NonNull Gson gson,
                                        @NonNull Context context,
                                        @NonNull SetupStep setupStep) {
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

    /**
     * Always uses the common error icon and the generic unknown-error title and ignores
     * getErrorIcon, so only the description, error code and cause vary between results.
     */
    @NonNull
    protected SetupErrorFullInfo createDefaultErrorInfo(
            @NonNull String errorDescription,
            @NonNull SetupError setupError,
            @NonNull Throwable throwable) {
        return SetupErrorFullInfo.create(
                R.drawable.ic_error_common,
                context.getString(R.string.common_unknown_error),
                errorDescription,
                setupError,
                setupStep,
                throwable);
    }

    /**
     * The icon comes from getErrorIcon, so overriding that method changes results built here but
     * not those from createDefaultErrorInfo.
     */
    @NonNull
    protected SetupErrorFullInfo createErrorInfo(
            @NonNull String errorTitle,
            @NonNull String errorDescription,
            @NonNull SetupError setupError,
            @NonNull Throwable throwable) {
        return SetupErrorFullInfo.create(
                getErrorIcon(),
                errorTitle,
                errorDescription,
                setupError,
                setupStep,
                throwable);
    }

    /**
     * Default icon for the no-internet case; subclasses may return another drawable.
     */
    @DrawableRes
    protected int getErrorIcon() {
        return R.drawable.ic_error_wifi;
    }

    @Override
    public SetupErrorFullInfo handleException(@Nullable Throwable throwable) {
        // A null throwable fails every instanceof check and falls through to the factory branch at
        // the end.
        if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
            return createErrorInfo(
                    context.getString(R.string.setup_error_no_internet_title),
                    context.getString(R.string.common_check_your_internet_connection),
                    SetupError.ERROR_CONNECTION_TO_INTERNET,
                    throwable);
        } else if (throwable instanceof HttpException) {
            try {
                HttpException httpException = ((HttpException) throwable);
                // The body is read from the response, and any failure while reading or parsing is
                // caught below. Gson returns null for an empty body, so the next line then throws
                // and the catch turns the result into ERROR_API.
                String errorBody = httpException.response().errorBody().string();
                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                String description = errorResponse.getErrorMessage();

                // Priority of the description is as follows. The first entry of errors wins.
                // errorMessage is used only when that list is null or empty. The fallback string
                // is used only when both are missing. Example: errors ["Name taken", "Too long"]
                // with errorMessage "Bad request" gives "Name taken".
                List<String> errors = errorResponse.getErrors();
                if (errors != null && !errors.isEmpty()) {
                    description = errors.get(0);
                } else if (TextUtils.isEmpty(description)) {
                    description = context.getString(R.string.common_something_went_wrong_2);
                }

                // HTTP errors use the default builder, so they show the common icon and
                // unknown-error title with code ERROR_HTTP_API.
                return createDefaultErrorInfo(
                        description,
                        SetupError.ERROR_HTTP_API,
                        throwable);
            } catch (Exception e) {
                // The log carries the parsing exception, while the returned info keeps the
                // original HttpException as its cause.
                PlottLogger.warnWithThrowable(BaseNetworkSetupErrorHandler.class.getSimpleName(), e, "Something went wrong");
                return createDefaultErrorInfo(
                        context.getString(R.string.common_something_went_wrong_2),
                        SetupError.ERROR_API,
                        throwable);
            }
        } else {
            // A new factory is created on each call, using the same context and step.
            return new SetupErrorInfoFactory(context, setupStep)
                    .createUnknownError(throwable);
        }
    }
}
