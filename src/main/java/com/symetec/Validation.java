/*
 * Throws IllegalStateException naming the given type when a required field is null.
 */
package com.symetec;

public final class Validation {

    public static void requireSet(Object field, Class<?> type) {
        if (field == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
