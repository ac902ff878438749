/*
 * Unchecked exception with a fixed message saying the Petc is not connected.
 */
package com.alnorel.android.petc.api.exception;

public class PetcNotConnectedException extends RuntimeException {

    public PetcNotConnectedException() {
        super("Petc not connected");
    }
}
