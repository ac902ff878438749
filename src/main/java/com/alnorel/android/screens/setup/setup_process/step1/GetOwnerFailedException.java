/*
 * Signals that the device info request produced a null CubeInfo.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

class GetOwnerFailedException extends Throwable {

    GetOwnerFailedException() {
        super("Failed to get owner from alnorel");
    }
}
