/*
 * Maps authentication errors to user-facing exceptions. A 409 HttpException becomes an
 * ApiErrorException that carries the localized e-mail-in-use text and keeps the original error as
 * its cause. Every other error is passed on to the base ErrorHandler.
 */
package com.alnorel.android.screens.login;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.R;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.ErrorHandler;

import retrofit2.adapter.rxjava.HttpException;

public class AuthErrorHandler extends ErrorHandler {

    public AuthErrorHandler(Gson gson, Context context) {
        super(gson, context);
    }

    @Override
    public final Throwable handleError(Throwable error) {
        // 409 Conflict: the e-mail is already registered
        if (error instanceof HttpException && ((HttpException) error).code() == 409 ) {
            return new ApiErrorException(context.getString(R.string.email_is_in_use), error);
        }
        // Anything else, including errors that are not HttpException, gets the base class's
        // handling unchanged.
        return super.handleError(error);
    }
}
