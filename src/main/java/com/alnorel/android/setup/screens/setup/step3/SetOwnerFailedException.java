/*
 * Error the general third-step use case emits when the owner update reports false.
 */
package com.alnorel.android.setup.screens.setup.step3;

/* package */ class SetOwnerFailedException extends Throwable {
    SetOwnerFailedException() {
        super("Failed to set owner to alnorel");
    }
}
