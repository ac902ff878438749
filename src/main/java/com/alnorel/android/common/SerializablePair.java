/*
 * A Pair of serializable values that can itself be serialized, by writing a private holder of both
 * fields and rebuilding the pair on read.
 */
package com.alnorel.android.common;

import androidx.core.util.Pair;

import java.io.Serializable;

public class SerializablePair<F extends Serializable, S extends Serializable> extends
        Pair<F, S> implements Serializable {

    public SerializablePair() {
        super(null, null);
        throw null;
    }

    public SerializablePair(final F first, final S second) {
        super(first, second);
    }

    /**
     * Pair is not Serializable, so its fields are written through this stand-in instead.
     */
    protected Object writeReplace() {
        return new SerialForm(first, second);
    }

    /**
     * Holds only first and second, which is all that is needed to rebuild the pair.
     */
    private static class SerialForm implements Serializable {
        private final Serializable first;
        private final Serializable second;

        SerialForm(final Serializable first, final Serializable second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Deserialization returns a new SerializablePair built from the stored fields instead of
         * this holder.
         */
        private Object readResolve() {
            return new SerializablePair<>(first, second);
        }
    }
}
