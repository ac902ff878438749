/*
 * Checked exception with a fixed message, raised when a Bluetooth scan could not be stopped.
 */
package com.alnorel.android.setup.screens.search;

class FailedToStopScanException extends Exception {

    FailedToStopScanException() {
        super("Failed to stop scan via BT");
    }
}
