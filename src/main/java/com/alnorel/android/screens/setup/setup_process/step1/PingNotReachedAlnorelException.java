package com.alnorel.android.screens.setup.setup_process.step1;

/**
 * Thrown when isCubeConnected reports false; mapped to ERROR_PING_ALNOREL.
 */
class PingNotReachedAlnorelException extends Throwable {

    PingNotReachedAlnorelException() {
        super("Alnorel doesn't answer on ping request");
    }
}
