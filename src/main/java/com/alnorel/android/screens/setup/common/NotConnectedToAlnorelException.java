/*
 * Throwable with a fixed message saying the device is not connected to alnorel.
 */
package com.alnorel.android.screens.setup.common;

public class NotConnectedToAlnorelException extends Throwable {
    public NotConnectedToAlnorelException() {
        super("Device doesn't connected to alnorel");
    }
}
