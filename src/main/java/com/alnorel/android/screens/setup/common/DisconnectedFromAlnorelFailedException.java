/*
 * Checked Throwable with a fixed message reporting a failed disconnect from alnorel.
 */
package com.alnorel.android.screens.setup.common;

public class DisconnectedFromAlnorelFailedException extends Throwable {
    public DisconnectedFromAlnorelFailedException() {
        super("Device can't disconnect from alnorel");
    }
}
