package com.alnorel.android.helpers;

import androidx.core.util.Pair;

import java.io.Serializable;

/**
 * Both elements must be Serializable, so the pair can go wherever a Serializable is expected.
 */
public class SerializablePair<F extends Serializable, S extends Serializable> extends Pair<F, S> implements Serializable {
    public SerializablePair(F first, S second) {
        super(first, second);
    }

}
