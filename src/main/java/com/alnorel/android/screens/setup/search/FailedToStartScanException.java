/*
 * A checked exception for a Bluetooth scan that could not be started.
 */
package com.alnorel.android.screens.setup.search;

class FailedToStartScanException extends Exception {
    FailedToStartScanException() {
        super("Failed to start scan via BT");
    }
}
