package com.alnorel.android.screens.setup.bt;

import java.util.UUID;

/**
 * Advertising element types 6 and 7 (incomplete and complete lists of 128-bit service UUIDs) and
 * 21 (128-bit service solicitation UUIDs). Each id takes sixteen bytes, least significant first.
 */
public class Type128BitUUIDs extends AdElement {

    public final int type;
    public final UUID[] uuids;

    public Type128BitUUIDs(int type, byte[] data, int pos, int len) {
        this.type = type;
        uuids = new UUID[len / 16];
        for (int i = 0; i < uuids.length; i++) {
            int p = pos + i * 16;
            long lsb = 0;
            long msb = 0;
            for (int b = 7; b >= 0; b--) {
                lsb = (lsb << 8) | (data[p + b] & 0xFF);
                msb = (msb << 8) | (data[p + 8 + b] & 0xFF);
            }
            uuids[i] = new UUID(msb, lsb);
        }
    }

    public UUID[] getUuids() {
        return uuids;
    }
}
