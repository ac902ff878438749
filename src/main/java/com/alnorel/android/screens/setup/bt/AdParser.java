/*
 * Splits a raw advertising payload into length-prefixed elements and turns each one into an
 * AdElement. Known types become flag, 16-bit, 32-bit or 128-bit service id lists. The array is
 * walked from index 0, one element at a time. Walking stops at a zero length byte, or at an
 * element that would run past the end of the array. Unrecognised types add null, so the list has
 * exactly one entry per element read.
 */
package com.alnorel.android.screens.setup.bt;

import java.util.ArrayList;

public class AdParser {

    public static ArrayList<AdElement> parseAdElements(byte[] advertisedData) {
        ArrayList<AdElement> list = new ArrayList<AdElement>();
        int i=0;
        int len = advertisedData.length;

        // Each element: length byte, type byte, then (length - 1) data bytes
        while(i+1<len) {
            // Masking with 0xFF reads the length as 0..255 rather than as a negative Java byte; a
            // zero length ends parsing.
            int elemLength = advertisedData[i]&0xFF;
            if(elemLength==0) break;
            // next is the index of the following element's length byte. For example, at i=0 with
            // length byte 3, next is 4. An element that would overrun the array ends the loop, and
            // it and everything after it are dropped.
            int next = i+1+elemLength;
            if(next>len) break;

            int elemType = advertisedData[i+1]&0xFF;
            // The length byte also counted the type byte, so one is subtracted to get the data
            // byte count. For example, length 3 leaves 2 data bytes, which is one 16-bit id.
            elemLength--;
            int elemDataPos = i+2;

            AdElement elem;
            switch(elemType) {
                case 1:
                    elem = new TypeFlags(advertisedData, elemDataPos);
                    break;

                case 2:
                case 3:
                case 20: {
                    elem = new Type16BitUUIDs(
                            elemType,
                            advertisedData,
                            elemDataPos,
                            elemLength
                    );
                    break;
                }

                case 4:
                case 5: {
                    elem = new Type32BitUUIDs(
                            elemType,
                            advertisedData,
                            elemDataPos,
                            elemLength
                    );
                    break;
                }

                case 6:
                case 7:
                case 21: {
                    elem = new Type128BitUUIDs(
                            elemType,
                            advertisedData,
                            elemDataPos,
                            elemLength
                    );
                    break;
                }

                default:
                    elem = null;
                    break;
            }

            // Unknown types are stored as null, so callers must skip null entries.
            list.add(elem);

            i = next;
        }

        return list;
    }
}
