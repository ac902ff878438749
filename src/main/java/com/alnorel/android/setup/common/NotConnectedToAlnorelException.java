/*
 * Checked Throwable with a fixed message, raised when isWifiPasswordValid answers false in either
 * connection transformer.
 */
package com.alnorel.android.setup.common;

public class NotConnectedToAlnorelException extends Throwable {
    public NotConnectedToAlnorelException() {
        super("Device doesn't connected to alnorel");
    }
}
