/*
 * Checked Exception with one fixed message reporting an empty audio codes list.
 */
package com.alnorel.android.petc.usecases.throwable;

public class EmptyAudioCodesException extends Exception {
    private static final String ERROR_MESSAGE = "Empty audio codes list";

    public EmptyAudioCodesException() {
        super(ERROR_MESSAGE);
    }
}
