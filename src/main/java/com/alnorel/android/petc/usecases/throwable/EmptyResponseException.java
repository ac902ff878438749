/*
 * Checked Throwable, not an Exception, whose fixed message says the request succeeded but the
 * response was null or empty.
 */
package com.alnorel.android.petc.usecases.throwable;

public class EmptyResponseException extends Throwable {
    private static final String ERROR_MESSAGE = "The request finished successfully, but response came null or empty";

    public EmptyResponseException() {
        super(ERROR_MESSAGE);
    }
}
