/*
 * Error passed down the identify chain when the repository reports the device as not registered.
 * It extends Throwable rather than Exception.
 */
package com.alnorel.android.setup.screens.search;

class IdentifyFailedException extends Throwable {

    IdentifyFailedException() {
        super("Failed to identify alnorel");
    }
}
