/*
 * Checked Throwable with a fixed message, raised when the disconnect check answers false.
 */
package com.alnorel.android.setup.common;

public class DisconnectedFromAlnorelFailedException extends Throwable {
    public DisconnectedFromAlnorelFailedException() {
        super("Device can't disconnect from alnorel");
    }
}
