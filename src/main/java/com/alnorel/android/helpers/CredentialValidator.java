package com.alnorel.android.helpers;

import android.util.Patterns;

import androidx.annotation.Nullable;

/**
 * Checks of the credentials a user types: the email of an account and a password.
 */
public final class CredentialValidator {

    private CredentialValidator() {
        throw new UnsupportedOperationException();
    }

    /**
     * True when the whole value is an email address; null is not one.
     */
    public static boolean isValidEmail(@Nullable final String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * True for a password that holds more than white space, as the sign-up form asks.
     */
    public static boolean isValid(@Nullable final String password) {
        return password != null && !password.trim().isEmpty();
    }
}
