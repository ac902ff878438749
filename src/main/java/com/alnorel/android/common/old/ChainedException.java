package com.alnorel.android.common.old;

/**
 * Throwable wrapper, used to preserve the call stack leading to the original Throwable
 */

public class ChainedException extends RuntimeException {

    /**
     * The message defaults to the cause's toString(), as in RuntimeException(Throwable).
     */
    public ChainedException(Throwable sourceThrowable) {
        super(sourceThrowable);
    }

    public ChainedException(String message, Throwable sourceThrowable) {
        super(message, sourceThrowable);
    }

}
