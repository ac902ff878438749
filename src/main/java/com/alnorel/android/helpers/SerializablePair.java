/*
 * Makes a pair of serializable values serializable even though its Pair base class is not. During
 * serialization the pair writes a SerialForm holder holding both components, and on reading the
 * holder turns back into a new pair.
 */
package com.alnorel.android.helpers;

import androidx.core.util.Pair;

import java.io.Serializable;

public class SerializablePair<F extends Serializable, S extends Serializable> extends Pair<F, S> implements Serializable {
    public SerializablePair(F first, S second) {
        super(first, second);
    }

    /**
     * Pair is not Serializable, so its fields are written through this stand-in instead.
     */
    protected Object writeReplace() {
        return new SerialForm(first, second);
    }

    private static class SerialForm implements Serializable {
        private final Serializable first;
        private final Serializable second;

        SerialForm(Serializable first, Serializable second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Runs after the holder is read, so callers get a SerializablePair with first and second
         * in their original order rather than the holder.
         */
        private Object readResolve() {
            return new SerializablePair<>(first, second);
        }
    }

}
