/*
 * Null-safe equality: identical references, including two nulls, are equal, and otherwise a
 * non-null a decides the result through its equals.
 */
package com.alnorel.android;

public class Utils {

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
