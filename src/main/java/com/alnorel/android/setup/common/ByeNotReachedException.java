/*
 * Checked Throwable with a fixed message and no cause.
 */
package com.alnorel.android.setup.common;

public class ByeNotReachedException extends Throwable {
    public ByeNotReachedException() {
        super("Bye not reached alnorel");
    }
}
