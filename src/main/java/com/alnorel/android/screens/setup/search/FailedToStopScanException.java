/*
 * A checked exception for a Bluetooth scan that could not be stopped.
 */
package com.alnorel.android.screens.setup.search;

class FailedToStopScanException extends Exception {
    FailedToStopScanException() {
        super("Failed to stop scan via BT");
    }
}
