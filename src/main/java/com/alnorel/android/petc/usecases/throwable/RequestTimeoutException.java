/*
 * Checked Throwable, not an Exception, with a fixed message that a request failed from timeout.
 */
package com.alnorel.android.petc.usecases.throwable;

public class RequestTimeoutException extends Throwable {
    private static final String ERROR_MESSAGE = "Request failed due to timeout";

    public RequestTimeoutException() {
        super(ERROR_MESSAGE);
    }
}
