/*
 * Signals that the cube refused the owner assignment; SetupStep3ErrorHandler recognizes it by
 * type.
 */
package com.alnorel.android.screens.setup.setup_process.step3;

class SetOwnerFailedException extends Throwable {
    SetOwnerFailedException() {
        super("Failed to set owner to alnorel");
    }
}
