package com.alnorel.android.common;

import androidx.core.util.Pair;

import java.io.Serializable;

/**
 * Both components must be Serializable by the type bounds.
 */
public class SerializablePair<F extends Serializable, S extends Serializable> extends
        Pair<F, S> implements Serializable {

    public SerializablePair() {
        super(null, null);
        throw null;
    }

    public SerializablePair(final F first, final S second) {
        super(first, second);
    }
}
