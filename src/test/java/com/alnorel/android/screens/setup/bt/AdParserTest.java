/*
 * Tests the Bluetooth advertising-data parser. Each element is read as a length byte followed by
 * that many bytes, the first of which is the type. Types the parser knows become typed elements,
 * and others stay in the list as null. A zero length stops the parsing, and a last element whose
 * length runs past the end is dropped.
 */
package com.alnorel.android.screens.setup.bt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class AdParserTest {

    @Test
    public void readsEachElementByItsLengthAndKeepsUnknownTypesAsNull() {
        byte[] advertised = {
                2, 0x01, 0x06,                           // flags
                5, 0x03, (byte) 0x9F, (byte) 0xFE, 0x0A, 0x18, // complete list of 16-bit UUIDs
                3, (byte) 0xFF, 0x01, 0x02,              // manufacturer data: not parsed
                0, 0, 0                                  // zero length ends the data
        };

        // The length 5 of the second element covers the type byte plus four data bytes, which give
        // two 16-bit values.
        List<AdElement> elements = AdParser.parseAdElements(advertised);

        // There are three elements because the zero-length byte ends the data before the trailing
        // zeros are read as elements.
        assertEquals(3, elements.size());
        assertTrue(elements.get(0) instanceof TypeFlags);
        // The expected values show each pair read low byte first: 0x9F, 0xFE gives 0xFE9F.
        assertArrayEquals(new int[] {0xFE9F, 0x180A}, ((Type16BitUUIDs) elements.get(1)).getUuids());
        // An unknown type keeps its place in the list as null, so the positions of later elements
        // do not shift.
        assertNull(elements.get(2));
    }

    @Test
    public void dropsATruncatedLastElement() {
        // The second element claims 9 bytes but only two follow, so only the flags element is
        // kept.
        byte[] advertised = {2, 0x01, 0x06, 9, 0x03, 0x0A};

        assertEquals(1, AdParser.parseAdElements(advertised).size());
        // A lone length byte with no bytes after it gives an empty list.
        assertTrue(AdParser.parseAdElements(new byte[] {7}).isEmpty());
    }
}
