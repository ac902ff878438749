/*
 * Checked Exception whose message appends the rejected video payload number to a fixed prefix.
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidVideoPayloadException extends Exception {
    private static final String ERROR_MESSAGE = "Invalid video payload: ";

    public InvalidVideoPayloadException(int payload) {
        super(ERROR_MESSAGE + payload);
    }
}
