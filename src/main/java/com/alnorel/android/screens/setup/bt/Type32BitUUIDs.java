package com.alnorel.android.screens.setup.bt;

/**
 * Advertising element types 4 and 5 (incomplete and complete lists of 32-bit service UUIDs).
 * Each id takes four bytes, least significant first.
 */
public class Type32BitUUIDs extends AdElement {

    public final int type;
    public final int[] uuids;

    public Type32BitUUIDs(int type, byte[] data, int pos, int len) {
        this.type = type;
        uuids = new int[len / 4];
        for (int i = 0; i < uuids.length; i++) {
            int p = pos + i * 4;
            uuids[i] = (data[p] & 0xFF)
                    | ((data[p + 1] & 0xFF) << 8)
                    | ((data[p + 2] & 0xFF) << 16)
                    | ((data[p + 3] & 0xFF) << 24);
        }
    }

    public int[] getUuids() {
        return uuids;
    }
}
