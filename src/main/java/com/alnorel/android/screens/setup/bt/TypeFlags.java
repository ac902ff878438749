package com.alnorel.android.screens.setup.bt;

/**
 * Advertising element type 1 (Flags): one byte of discoverable-mode and BR/EDR support bits.
 */
public class TypeFlags extends AdElement {

    public final int flags;

    public TypeFlags(byte[] data, int pos) {
        flags = data[pos] & 0xFF;
    }
}
