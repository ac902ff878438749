package com.alnorel;

/**
 * Builds the exception that ErrorReporter reports when a check fails, so it is only created then.
 */
public interface ExceptionFactory {

    RuntimeException create();
}
