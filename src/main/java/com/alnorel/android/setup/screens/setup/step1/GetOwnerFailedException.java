/*
 * Failure raised when no device info is returned; SetupStep1ErrorHandler maps it to
 * ERROR_GET_OWNER.
 */
package com.alnorel.android.setup.screens.setup.step1;

class GetOwnerFailedException extends Throwable {
    GetOwnerFailedException() {
        super("Failed to get owner from alnorel");
    }
}
