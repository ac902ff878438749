package com.alnorel.android.common.old;

import androidx.core.util.Pair;

import java.io.Serializable;

/**
 * Both element types must be Serializable; the values themselves may still be null.
 */
public class SerializablePair<F extends Serializable, S extends Serializable>
        extends Pair<F, S>
        implements Serializable {

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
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

        private Object readResolve() {
            return new SerializablePair<>(first, second);
        }
    }

}
