/*
 * Checked throwable for a failed fix run that keeps the numeric error code.
 */
package com.alnorel.android.screens.setup.fix4k;

class FailedFixException extends Throwable {
    final int errorCode;

    FailedFixException(int errorCode) {
        super("Failed to run fix on Alnorel");
        this.errorCode = errorCode;
    }
}
