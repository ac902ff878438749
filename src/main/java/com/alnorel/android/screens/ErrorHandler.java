/*
 * Turns throwables from network calls into ones that carry a message the user can read. Timeouts
 * and unknown hosts become a plain Exception with a fixed string resource. HTTP errors have their
 * JSON error body parsed with Gson into an ApiErrorException that keeps the original error as its
 * cause. Anything else is returned unchanged.
 */
package com.alnorel.android.screens;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.google.gson.Gson;
import com.alnorel.android.model.entity.ErrorResponse;
import com.alnorel.android.model.util.ApiErrorException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorHandler {

    protected Gson gson;
    protected Context context;

    public ErrorHandler(@NonNull Gson gson, @NonNull Context context) {
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.gson = gson;
        // Keeps the application context rather than the context passed in, so the handler does not
        // hold on to a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    protected String extractErrorBody(HttpException error) throws IOException {
        Response response = error.response();
        if (response == null) {
            return null;
        }

        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }

        // Reads the whole error body at once; an OkHttp response body can be consumed only once.
        return body.string();
    }

    protected Gson getGson() {
        return gson;
    }

    public Throwable handleError(Throwable error) {
        if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
            return new Exception(context.getString(2131952197));
        }

        if (error instanceof HttpException) {
            try {
                String errorBody = extractErrorBody((HttpException)error);

                // Gson returns null for a null body string, and the null checks below then fall
                // through to the generic message.
                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                String errorMessage = null;
                List<String> errors = null;
                if (errorResponse != null) {
                    errorMessage = errorResponse.getErrorMessage();
                    errors = errorResponse.getErrors();
                }

                // The first entry of the errors list wins over errorMessage. For example, errors
                // ["A", "B"] with errorMessage "C" gives "A", while an empty list with "C" gives
                // "C". When neither is present, a generic string resource is used.
                if (errors != null && !errors.isEmpty()) {
                    errorMessage = errors.get(0);
                } else if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = context.getString(2131953482);
                }

                return new ApiErrorException(errorMessage, error);
            } catch (Exception ex) {
                // Any failure while reading or parsing the body, such as malformed JSON, is logged
                // and replaced by the generic message.
                PlottLogger.errorWithThrowable("ErrorHandler", ex, "Fail to handle error");
                return new ApiErrorException(context.getString(2131953482), error);
            }
        }

        return error;
    }

}
