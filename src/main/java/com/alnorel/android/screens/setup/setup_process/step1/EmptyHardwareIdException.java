/*
 * Signals that the fetched CubeInfo carried an empty hardware id.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

class EmptyHardwareIdException extends Throwable {

    EmptyHardwareIdException() {
        super("Hardware id came empty");
    }
}
