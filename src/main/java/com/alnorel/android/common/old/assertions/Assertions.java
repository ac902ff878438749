/*
 * Static guards that throw whatever exception the caller's factory creates when a condition fails;
 * the count check and the main-thread check both reduce to the same throw-on-false rule.
 */
package com.alnorel.android.common.old.assertions;

import android.os.Looper;

import java.util.Map;

public final class Assertions {
    public static void assertEnumCountMatches(Class<? extends Enum> enumClass, Map snapshot, ExceptionFactory factory) {
        assertTrue(enumClass.getEnumConstants().length == snapshot.size(), factory);
    }

    public static void assertTrue(boolean value, ExceptionFactory factory) {
        if (!value) {
            throw factory.create();
        }
    }

    public static void assertMainThread(ExceptionFactory factory) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw factory.create();
        }
    }

}
