/*
 * Declares a final holder class with one empty nested permission class.
 */
package com.alnorel.android;

public final class Manifest {
    public static final class permission {
    }
}
