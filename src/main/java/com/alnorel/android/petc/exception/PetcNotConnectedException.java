/*
 * Unchecked exception that always carries the fixed message "Petc not connected".
 */
package com.alnorel.android.petc.exception;

public class PetcNotConnectedException extends RuntimeException {

    public PetcNotConnectedException() {
        super("Petc not connected");
    }
}
