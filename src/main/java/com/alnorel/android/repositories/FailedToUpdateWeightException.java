/*
 * Checked exception with a fixed message, thrown when a weight write fails.
 */
package com.alnorel.android.repositories;

public class FailedToUpdateWeightException extends Exception {
    public FailedToUpdateWeightException() {
        super("Failed to update weight");
    }
}
