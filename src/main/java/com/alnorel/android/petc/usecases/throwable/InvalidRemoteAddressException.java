/*
 * Checked Exception whose message appends the rejected address string as given; a null argument is
 * appended as the text "null".
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidRemoteAddressException extends Exception {
    private static final String ERROR_MESSAGE = "Invalid remote address (ip): ";

    public InvalidRemoteAddressException(String inetAddress) {
        super(ERROR_MESSAGE + inetAddress);
    }
}
