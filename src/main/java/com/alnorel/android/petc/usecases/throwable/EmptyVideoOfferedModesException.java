/*
 * Checked Exception with one fixed message reporting an empty offered modes list.
 */
package com.alnorel.android.petc.usecases.throwable;

public class EmptyVideoOfferedModesException extends Exception {
    private static final String ERROR_MESSAGE = "Empty offered modes list";

    public EmptyVideoOfferedModesException() {
        super(ERROR_MESSAGE);
    }
}
