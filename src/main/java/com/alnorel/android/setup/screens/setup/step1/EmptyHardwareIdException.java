/*
 * Failure raised when the device info has an empty hardware id; SetupStep1ErrorHandler maps it to
 * ERROR_EMPTY_HARDWARE_ID.
 */
package com.alnorel.android.setup.screens.setup.step1;

class EmptyHardwareIdException extends Throwable {
    EmptyHardwareIdException() {
        super("Hardware id came empty");
    }
}
