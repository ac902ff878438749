/*
 * Signals that the device did not report itself online; it extends Throwable directly, not
 * Exception.
 */
package com.alnorel.android.screens.setup.search;

class IdentifyFailedException extends Throwable {
    IdentifyFailedException() {
        super("Failed to identify alnorel");
    }
}
