/*
 * Checked Throwable, not an Exception, always built with a fixed message about empty or null
 * request data.
 */
package com.alnorel.android.petc.usecases.throwable;

public class EmptyRequestException extends Throwable {
    private static final String ERROR_MESSAGE = "Request data is empty or null";

    public EmptyRequestException() {
        super(ERROR_MESSAGE);
    }
}
