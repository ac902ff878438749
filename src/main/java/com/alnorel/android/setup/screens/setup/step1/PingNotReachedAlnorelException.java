/*
 * Failure raised when the first connection check is false; SetupStep1ErrorHandler maps it to
 * ERROR_PING_ALNOREL.
 */
package com.alnorel.android.setup.screens.setup.step1;

class PingNotReachedAlnorelException extends Throwable {
    PingNotReachedAlnorelException() {
        super("Alnorel doesn't answer on ping request");
    }
}
