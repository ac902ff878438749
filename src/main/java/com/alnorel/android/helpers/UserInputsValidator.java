package com.alnorel.android.helpers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Checks of what a user types into forms: search queries and passwords. A password check answers
 * with an empty string when the value passes and with the given message when it does not.
 */
public final class UserInputsValidator {

    private UserInputsValidator() {
        throw new UnsupportedOperationException();
    }

    /**
     * An empty query is valid (it clears the search); otherwise the query must hold more than
     * white space.
     */
    public static boolean isValidQuery(@Nullable final String query) {
        return query != null && (query.isEmpty() || !query.trim().isEmpty());
    }

    @NonNull
    public static String validatePassword(@NonNull final Context context, @Nullable final String password,
                                          @NonNull final String errorMessage) {
        return CredentialValidator.isValid(password) ? "" : errorMessage;
    }
}
