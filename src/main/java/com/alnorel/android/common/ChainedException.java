/*
 * Unchecked exception that wraps another throwable as its cause, optionally with its own message.
 */
package com.alnorel.android.common;

public class ChainedException extends RuntimeException {
    public ChainedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ChainedException(Throwable throwable) {
        super(throwable);
    }
}
