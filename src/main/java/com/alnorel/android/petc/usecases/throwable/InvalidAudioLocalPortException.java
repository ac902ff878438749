/*
 * Checked Throwable, not an Exception, whose message appends the rejected port, so port -1 yields
 * "Invalid audio local port: -1".
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidAudioLocalPortException extends Throwable {
    private static final String ERROR_MESSAGE = "Invalid audio local port: ";

    public InvalidAudioLocalPortException(int inPort) {
        super(ERROR_MESSAGE + inPort);
    }
}
