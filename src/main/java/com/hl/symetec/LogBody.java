package com.hl.symetec;

/**
 * One log message as the object stored in the logs bucket.
 */
public final class LogBody {
    public final String message;

    public LogBody(String message) {
        this.message = message;
    }
}
