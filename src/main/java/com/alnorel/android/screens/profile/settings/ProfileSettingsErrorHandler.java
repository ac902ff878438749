/*
 * Turns HTTP failures from profile-settings calls into an ApiErrorException that carries the first
 * message found in the JSON "errors" object, and hands everything else to the base ErrorHandler.
 * handleError parses the body with the inherited Gson. extractApiError then walks the map,
 * descending into nested maps, until it reaches a string or the first item of a list. Empty maps,
 * empty lists and any other value type fall back to the base handling.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.ErrorHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

class ProfileSettingsErrorHandler extends ErrorHandler {

    ProfileSettingsErrorHandler(@NonNull Gson gson, @NonNull Context context) {
        super(gson, context);
    }

    @Override
    public Throwable handleError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                // Any failure reading or parsing the body, including a body without "errors",
                // falls back to the base handler with the HTTP exception. The body is peeked, not
                // consumed, so the base handler can still read it.
                String errorBodyString = ((HttpException) throwable).response().errorBody().source().peek().readUtf8();
                ProfileSettingsErrorResponse response = getGson().fromJson(
                        errorBodyString, ProfileSettingsErrorResponse.class);
                Map<String, Object> errors = response.getErrors();
                return extractApiError(throwable, errors);
            } catch (Exception e) {
                return super.handleError(throwable);
            }
        } else {
            return super.handleError(throwable);
        }

    }

    /**
     * Only the first key in iteration order is examined at each level, and the original throwable
     * is kept as the cause. For example {"user": {"email": ["taken", "invalid"]}} descends through
     * "user" and "email" and returns an exception with message "taken".
     */
    public Throwable extractApiError(Throwable throwable, Map<String, Object> map) {
        Iterator<String> iterator = map.keySet().iterator();
        if (iterator.hasNext()) {
            Object err = map.get(iterator.next());
            if (err instanceof String) {
                return new ApiErrorException((String) err, throwable);
            } else if (err instanceof List) {
                List<String> err2 = (List<String>) err;
                if (err2.isEmpty()) {
                    return super.handleError(throwable);
                } else {
                    return new ApiErrorException(err2.get(0), throwable);
                }
            } else if (err instanceof Map) {
                Map<String, Object> err3 = (Map<String, Object>) err;
                return extractApiError(throwable, err3);
            } else {
                return super.handleError(throwable);
            }
        } else {
            return super.handleError(throwable);
        }
    }
}
