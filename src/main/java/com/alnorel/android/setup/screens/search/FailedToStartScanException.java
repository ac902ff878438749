/*
 * Checked exception with a fixed message, raised when a Bluetooth scan could not be started.
 */
package com.alnorel.android.setup.screens.search;

class FailedToStartScanException extends Exception {

    FailedToStartScanException() {
        super("Failed to start scan via BT");
    }
}
