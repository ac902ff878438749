/*
 * Checked Exception naming the rejected port, e.g. 0 yields "Invalid video local port: 0".
 */
package com.alnorel.android.petc.usecases.throwable;

public class InvalidVideoLocalPortException extends Exception {
    private static final String ERROR_MESSAGE = "Invalid video local port: ";

    public InvalidVideoLocalPortException(int inPort) {
        super(ERROR_MESSAGE + inPort);
    }
}
