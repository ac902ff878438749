/*
 * Checked Exception with one fixed message saying the preferred mode is invalid.
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidPreferredModeException extends Exception {
    private static final String ERROR_MESSAGE = "Preferred mode is invalid";

    public InvalidPreferredModeException() {
        super(ERROR_MESSAGE);
    }
}
