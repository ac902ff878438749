/*
 * Formats a collection for logs as a size header followed by one numbered line per element, in
 * iteration order. collectionToString and toLogString both return exactly what toString returns.
 */
package com.alnorel.android.setup.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Log text for collections: one element a line, each under its position.
 */
public final class CollectionsHelper {

    private CollectionsHelper() {
    }

    @NonNull
    public static String toString(@Nullable Collection<?> collection) {
        // A null collection gives the text "null" instead of throwing.
        if (collection == null) {
            return "null";
        }
        // Example: a list of "a" and "b" gives "[2 items]\n0: a\n1: b", and an empty collection
        // gives just "[0 items]". A null element prints as null.
        final StringBuilder builder = new StringBuilder("[").append(collection.size()).append(" items]");
        int index = 0;
        for (Object item : collection) {
            builder.append('\n').append(index++).append(": ").append(item);
        }
        return builder.toString();
    }

    @NonNull
    public static String collectionToString(@Nullable Collection<?> collection) {
        return toString(collection);
    }

    @NonNull
    public static String toLogString(@Nullable Collection<?> collection) {
        return toString(collection);
    }
}
