/*
 * Checked Exception whose message ends with the rejected payload, e.g. 200 gives "Invalid audio
 * payload: 200".
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidAudioPayloadException extends Exception {
    private static final String ERROR_MESSAGE = "Invalid audio payload: ";

    public InvalidAudioPayloadException(int payload) {
        super(ERROR_MESSAGE + payload);
    }
}
