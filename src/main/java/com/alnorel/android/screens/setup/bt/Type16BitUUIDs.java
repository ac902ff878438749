package com.alnorel.android.screens.setup.bt;

/**
 * Advertising element types 2 and 3 (incomplete and complete lists of 16-bit service UUIDs) and
 * 20 (16-bit service solicitation UUIDs). Each id takes two bytes, least significant first.
 */
public class Type16BitUUIDs extends AdElement {

    public final int type;
    public final int[] uuids;

    public Type16BitUUIDs(int type, byte[] data, int pos, int len) {
        this.type = type;
        uuids = new int[len / 2];
        for (int i = 0; i < uuids.length; i++) {
            int p = pos + i * 2;
            uuids[i] = (data[p] & 0xFF) | ((data[p + 1] & 0xFF) << 8);
        }
    }

    public int[] getUuids() {
        return uuids;
    }
}
