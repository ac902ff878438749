/*
 * Wraps any Throwable in an unchecked exception that keeps it as the cause.
 */
package com.alnorel.android;

public class ChainedException extends RuntimeException {

    public ChainedException(Throwable e) {
        super(e);
    }
}
